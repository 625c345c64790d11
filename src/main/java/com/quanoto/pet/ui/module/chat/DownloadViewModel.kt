/*
 * Runs file downloads through a DownloadRepository and mirrors them in one StateFlow, whose
 * downloads map holds one DownloadProgress per id. startDownload launches each request in
 * viewModelScope. Progress callbacks write into the map and are re-emitted on downloadProgress.
 * The final DownloadResult is emitted on downloadResult before the entry is marked completed or
 * failed, or is removed. Only progress updates add entries, so a status change applies only to an
 * id that has already reported progress.
 */
package com.quanoto.pet.ui.module.chat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.quanoto.pet.util.down.DownloadProgress
import com.quanoto.pet.util.down.DownloadRepository
import com.quanoto.pet.util.down.DownloadRepositoryImpl
import com.quanoto.pet.util.down.DownloadRequest
import com.quanoto.pet.util.down.DownloadResult
import com.quanoto.pet.util.down.DownloadStatus
import com.quanoto.pet.util.down.DownloadUiState


import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 下载ViewModel
 * 负责管理下载状态和业务逻辑
 */
class DownloadViewModel(
    private val repository: DownloadRepository = DownloadRepositoryImpl()
) : ViewModel() {
    
    // UI状态
    private val _uiState = MutableStateFlow(DownloadUiState())
    /**
     * Every change replaces the whole state with a copy that holds a new map, so collectors see
     * each update as a new value.
     */
    val uiState: StateFlow<DownloadUiState> = _uiState.asStateFlow()
    
    // 下载结果事件
    private val _downloadResult = MutableSharedFlow<DownloadResult>()
    /**
     * There is no replay or buffer, so emit suspends until the current collectors take the result,
     * and a result sent while nothing collects is dropped.
     */
    val downloadResult: SharedFlow<DownloadResult> = _downloadResult.asSharedFlow()
    
    // 下载进度事件
    private val _downloadProgress = MutableSharedFlow<DownloadProgress>()
    val downloadProgress: SharedFlow<DownloadProgress> = _downloadProgress.asSharedFlow()
    
    // 每个下载的保存目录
    private val savePaths = mutableMapOf<String, String>()
    
    /**
     * 开始下载
     */
    fun startDownload(
        url: String,
        fileName: String,
        savePath: String,
        scene: String
    ) {
        // filePath joins the folder and the name, so savePath "dl" with fileName "a.mp4" gives
        // "dl/a.mp4".
        val request = DownloadRequest(
            url = url,
            fileName = fileName,
            filePath = "$savePath/$fileName"
        )
        // Kept per request id for retryDownload, because the stored progress entry has the url and
        // file name but not the folder.
        savePaths[request.id] = savePath
        
        // Each request gets its own coroutine, so several downloads run at once and all of them
        // stop when viewModelScope is cancelled.
        viewModelScope.launch {
            try {
                // 更新本地状态
                updateDownloadState(request.id, DownloadStatus.PENDING)
                
                // 开始下载
                val result = repository.download(request, scene) { progress ->
                    publishProgress(progress)
                }
                
                // 发布结果
                _downloadResult.emit(result)
                
                // 更新状态
                when (result) {
                    is DownloadResult.Success -> {
                        updateDownloadState(result.downloadId, DownloadStatus.COMPLETED)
                    }
                    is DownloadResult.Error -> {
                        updateDownloadState(
                            result.downloadId, 
                            DownloadStatus.FAILED, 
                            result.exception.message
                        )
                    }
                    is DownloadResult.Cancelled -> {
                        removeDownload(result.downloadId)
                    }
                }
                
            } catch (error: Exception) {
                // Anything thrown by the repository or by the emit is reported as an Error for
                // this request id, and the entry is marked FAILED instead of the exception leaving
                // the coroutine.
                _downloadResult.emit(DownloadResult.Error(request.id, error))
                updateDownloadState(request.id, DownloadStatus.FAILED, error.message)
            }
        }
    }
    
    /**
     * 取消下载
     */
    fun cancelDownload(downloadId: String) {
        repository.cancelDownload(downloadId)
        removeDownload(downloadId)
    }
    
    /**
     * 重试下载
     */
    fun retryDownload(downloadId: String) {
        // Only a FAILED entry that is still in the map is retried; an id dropped by a clear, a
        // cancel or a removal returns with no effect.
        val download = _uiState.value.downloads[downloadId] ?: return
        if (download.status == DownloadStatus.FAILED) {
            val fileName = download.fileName
            // The save folder given when the download was started is reused.
            val savePath = savePaths[downloadId] ?: return
            // The retry passes an empty scene, not the scene of the first attempt.
            startDownload(download.url, fileName, savePath, "")
        }
    }
    
    /**
     * 清除已完成的下载
     */
    fun clearCompletedDownloads() {
        val downloads = _uiState.value.downloads
        // Every entry that is not DOWNLOADING or PENDING is dropped, FAILED entries included, so
        // those can no longer be retried.
        val filteredDownloads = downloads.filterValues { 
            it.status == DownloadStatus.DOWNLOADING || it.status == DownloadStatus.PENDING 
        }
        _uiState.value = _uiState.value.copy(downloads = filteredDownloads)
    }
    
    /**
     * 批量下载
     */
    fun startBatchDownload(downloadList: List<Triple<String, String, String>>) {
        // Each Triple is read as url, file name and folder, and each one starts its own download
        // with an empty scene.
        downloadList.forEach { (url, fileName, savePath) ->
            startDownload(url, fileName, savePath, "")
        }
    }
    
    /**
     * 获取下载进度
     */
    fun getDownloadProgress(downloadId: String): DownloadProgress? {
        return _uiState.value.downloads[downloadId]
    }
    
    /**
     * 更新下载状态
     */
    private fun updateDownloadState(
        downloadId: String, 
        status: DownloadStatus, 
        error: String? = null
    ) {
        // Only changes an existing entry, and an unknown id is ignored. errorMessage is always
        // overwritten, so a null error clears an earlier message.
        val currentDownloads = _uiState.value.downloads.toMutableMap()
        val download = currentDownloads[downloadId]
        
        if (download != null) {
            currentDownloads[downloadId] = download.copy(
                status = status,
                errorMessage = error
            )
            _uiState.value = _uiState.value.copy(downloads = currentDownloads)
        }
    }
    
    /**
     * 更新下载进度
     */
    private fun updateDownloadProgress(progress: DownloadProgress) {
        val currentDownloads = _uiState.value.downloads.toMutableMap()
        // Inserts or replaces the entry; this is the only place an id is added to the map.
        currentDownloads[progress.downloadId] = progress
        _uiState.value = _uiState.value.copy(downloads = currentDownloads)
    }
    
    /**
     * 移除下载
     */
    private fun removeDownload(downloadId: String) {
        val currentDownloads = _uiState.value.downloads.toMutableMap()
        currentDownloads.remove(downloadId)
        _uiState.value = _uiState.value.copy(downloads = currentDownloads)
    }
    
    /**
     * 发布进度更新
     */
    private fun publishProgress(progress: DownloadProgress) {
        updateDownloadProgress(progress)
        // The emit is launched on its own because it can suspend until collectors receive it,
        // while the map update above takes effect at once.
        viewModelScope.launch {
            _downloadProgress.emit(progress)
        }
    }
    
    /**
     * 取消所有下载
     */
    fun cancelAllDownloads() {
        repository.cancelAllDownloads()
        // Clears every entry, including finished and failed ones, not only the active downloads.
        _uiState.value = _uiState.value.copy(downloads = emptyMap())
    }

    override fun onCleared() {
        super.onCleared()
        // ViewModel 销毁时取消所有下载任务
        repository.cancelAllDownloads()
    }
    
    /**
     * 获取所有进行中的下载
     */
    fun getActiveDownloads(): List<DownloadProgress> {
        // Uses the same filter as clearCompletedDownloads but returns the entries it keeps.
        return _uiState.value.downloads.values.filter {
            it.status == DownloadStatus.DOWNLOADING || it.status == DownloadStatus.PENDING
        }
    }
}
