/*
 * Holds the chat list screen's pet session list and the result of the latest pet delete as
 * StateFlows. Each call to petSessions or deletePet launches a coroutine in viewModelScope and
 * creates a new PetRepository for it. Each call writes only the state its own request produced.
 * The list is replaced only by a successful load.
 */
package com.quanoto.pet.ui.module.chat.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quanoto.netlib.CustomNetResult
import com.quanoto.netlib.NetworkException
import com.quanoto.pet.deps.service.model.response.PetInfo
import com.quanoto.pet.ui.module.pet.PetRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ChatListViewModel : ViewModel() {

    // 使用MutableStateFlow管理状态
    private val _uiState = MutableStateFlow<List<PetInfo>>(emptyList())
    /**
     * Read-only view of the list, which stays empty until the first successful petSessions call.
     */
    val uiState: StateFlow<List<PetInfo>> = _uiState
    private val _deleteState = MutableStateFlow<DeleteState>(DeleteState.Initial)
    val deleteState: StateFlow<DeleteState> = _deleteState
    var userId: String = ""
    /**
     * The pos value is not checked; it is passed unchanged into Success so the observer knows
     * which row was deleted.
     */
    fun deletePet(petId: String, pos: Int) {
        viewModelScope.launch {
            val repository = PetRepository()
            // 执行删除操作
            when (val result = repository.deletePet(petId)) {
                is CustomNetResult.Success -> {
                     val status = result.data
                    // 成功处理
                    _deleteState.value = DeleteState.Success(pos = pos)
                }

                is CustomNetResult.Error -> {
                    // 失败处理，仅网络异常会更新状态
                    val throwable = result.exception
                    // Errors that are not NetworkException leave deleteState as it was, so
                    // observers get no new value for them.
                    if (throwable is NetworkException) {
                        _deleteState.value = DeleteState.Error(throwable)
                    }
                }

                else -> {
                    // 其他状态处理
                    _deleteState.value = DeleteState.Error(Throwable("未知错误"))
                }
            }
        }
    }

    sealed class DeleteState {
        object Initial : DeleteState()
        object Loading : DeleteState()
        /**
         * If pos is not supplied, it defaults to -1.
         */
        data class Success(val message: String = "删除成功", val pos: Int = -1) : DeleteState() {
            // Each result is distinct so repeated deletes at the same position are still emitted.
            override fun equals(other: Any?): Boolean = this === other
            override fun hashCode(): Int = System.identityHashCode(this)
        }
        /**
         * Error keeps data-class equality, so setting an Error that holds the same throwable
         * instance is equal to the current value and StateFlow does not emit it again.
         */
        data class Error(val throwable: Throwable) : DeleteState()
    }
    /**
     * 获取宠物会话列表
     */
    fun petSessions(){
        viewModelScope.launch {
            val repository = PetRepository()
            val result = repository.petSessions()
            // On any non-success result, the previous list stays as it is.
            if (result is CustomNetResult.Success) {
                // 成功处理
                _uiState.value = result.data
            }
        }
    }

}
