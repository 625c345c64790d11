/*
 * Backs the settings screen: it loads the user's settings page, measures and clears the app cache,
 * binds or unbinds WeChat, checks for and starts app updates, and logs out. Results reach the UI
 * through three LiveData fields and through base-class helpers for toasts, loading, navigation and
 * finishing. Network calls run in viewModelScope through RepositoryFactory.userRepository, and
 * each one first needs AccountManager.getUserInfo() to return a user. A successful bind, a
 * successful unbind and the UPDATE_RECOMMEND_SWITCH_STATE event all reload the settings page, so
 * settingInfo stays current after those changes.
 */
package com.quanoto.pet.module.settings

import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.deps.service.base.Result
import com.quanoto.pet.deps.service.model.request.ReqBindWechat
import com.quanoto.pet.deps.service.model.request.RequestAppVersion
import com.quanoto.pet.deps.service.model.request.RequestUserID
import com.quanoto.pet.deps.service.model.response.AppVersionInfo
import com.quanoto.pet.deps.service.model.response.RespUserSettingPage
import com.quanoto.pet.deps.service.repository.RepositoryFactory
import com.quanoto.pet.infra.base.ui.KLBaseViewModel
import com.quanoto.pet.infra.base.ui.toast.KLCustomToast
import com.quanoto.pet.infra.base.ui.toast.showToast
import com.quanoto.pet.infra.common.App
import com.blankj.utilcode.util.EncryptUtils
import com.quanoto.pet.infra.common.utils.KLDownloadManager
import com.quanoto.pet.infra.common.utils.VersionUtils
import com.quanoto.pet.infra.event.bus.EventObtain
import com.quanoto.pet.infra.event.bus.postEvent
import com.quanoto.pet.module.account.login.LoginByVerCodeActivity
import java.io.File
import kotlinx.coroutines.launch

/**
 * 设置页面ViewModel：管理用户设置信息、缓存、微信绑定/解绑、版本更新和退出登录等功能
 */
class SettingsViewModel : KLBaseViewModel() {

    // 用户设置信息
    val settingInfo = MutableLiveData<RespUserSettingPage>()

    // 缓存大小
    val cacheSizeStr = MutableLiveData<String>()

    // 版本更新信息
    val versionInfo = MutableLiveData<AppVersionInfo>()

    /**
     * Runs at construction. The settings and version requests do nothing when no user is stored,
     * while the cache size is computed in every case.
     */
    init {
        // 初始化时加载数据
        getUserSettingPage()
        checkNewVersion()
        calculateCacheSize()
    }

    /**
     * 计算缓存大小
     */
    private fun calculateCacheSize() {
        // Sums the internal and external cache trees and publishes the formatted total. Any
        // exception during the walk publishes "0B" instead. Because LiveData.value is set
        // directly, this must run on the main thread.
        try {
            var cacheSize = 0L
            // Either directory can be null, for example when there is no context or no external
            // storage. Each null directory is skipped and adds nothing.
            val cacheDir = App._context?.cacheDir
            val externalCacheDir = App._context?.externalCacheDir

            if (cacheDir != null && cacheDir.exists()) {
                cacheSize += getDirSize(cacheDir)
            }
            if (externalCacheDir != null && externalCacheDir.exists()) {
                cacheSize += getDirSize(externalCacheDir)
            }

            cacheSizeStr.value = formatFileSize(cacheSize)
        } catch (e: Exception) {
            cacheSizeStr.value = "0B"
        }
    }

    /**
     * 获取目录大小（递归）
     */
    private fun getDirSize(dir: File): Long {
        var size = 0L
        // listFiles() returns null for an unreadable path, which adds 0. Subdirectories are walked
        // recursively, and only file lengths are counted.
        dir.listFiles()?.forEach { file ->
            if (file.isDirectory) {
                size += getDirSize(file)
            } else {
                size += file.length()
            }
        }
        return size
    }

    /**
     * 格式化文件大小
     */
    private fun formatFileSize(size: Long): String {
        // Picks the largest unit the size reaches and truncates toward zero. For example, 1536
        // bytes is 1.5 KB and shows "1KB", and 1023 stays "1023B". The Int product 1024*1024*1024
        // still fits in Int.
        return when {
            size < 1024 -> "${size}B"
            size < 1024 * 1024 -> "${(size / 1024.0).toInt()}KB"
            size < 1024 * 1024 * 1024 -> "${(size / (1024.0 * 1024)).toInt()}MB"
            else -> "${(size / (1024.0 * 1024 * 1024)).toInt()}GB"
        }
    }

    /**
     * 清除缓存
     */
    fun clearCache() {
        // Deletes cache files in both directories, then toasts and recomputes cacheSizeStr so the
        // shown size reflects what remains. An exception skips both the toast and the recount.
        try {
            // 清除内部缓存
            val cacheDir = App._context?.cacheDir
            if (cacheDir != null && cacheDir.exists()) {
                deleteDir(cacheDir)
            }

            // 清除外部缓存
            val externalCacheDir = App._context?.externalCacheDir
            if (externalCacheDir != null && externalCacheDir.exists()) {
                deleteDir(externalCacheDir)
            }

            KLCustomToast.showToast("缓存清除成功")
            calculateCacheSize()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 删除目录（递归）
     */
    private fun deleteDir(dir: File) {
        // Removes files depth-first. Directory entries themselves, including dir, are left in
        // place.
        dir.listFiles()?.forEach { file ->
            if (file.isDirectory) {
                deleteDir(file)
            } else {
                file.delete()
            }
        }
    }

    /**
     * Loading is shown only when a user exists, and it is closed before the result is checked, so
     * it is hidden on both outcomes. Only a Success updates settingInfo; an Error toasts its
     * message.
     */
    fun getUserSettingPage() {
        val userInfo = AccountManager.getUserInfo()
        if (userInfo != null) {
            showLoading()
            viewModelScope.launch {
                val result = RepositoryFactory.userRepository.getUserSettingPage(
                    RequestUserID(userInfo.userId)
                )
                closeLoading()
                when (result) {
                    is Result.Success -> {
                        settingInfo.value = result.data
                    }

                    is Result.Error -> {
                        showToast(result.exception.message)
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * 绑定微信
     */
    fun bindWechat(code: String) {
        val userInfo = AccountManager.getUserInfo()
        if (userInfo != null) {
            // No loading indicator is shown here. The code argument is sent as wechatCaptcha.
            viewModelScope.launch {
                val result = RepositoryFactory.userRepository.bindWechat(
                    ReqBindWechat(
                        userId = userInfo.userId,
                        wechatCaptcha = code
                    )
                )
                when (result) {
                    is Result.Success -> {
                        // Reloads settingInfo so the screen shows the new binding state before the
                        // success toast.
                        getUserSettingPage()
                        showToast("绑定成功")
                    }

                    is Result.Error -> {
                        showToast(result.exception.message ?: "绑定失败")
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * 解绑微信
     */
    fun unbindWechat() {
        val userInfo = AccountManager.getUserInfo()
        if (userInfo != null) {
            viewModelScope.launch {
                // Reuses ReqBindWechat with only userId set, so wechatCaptcha keeps its default.
                val result = RepositoryFactory.userRepository.unbindWechat(
                    ReqBindWechat(
                        userId = userInfo.userId
                    )
                )
                when (result) {
                    is Result.Success -> {
                        getUserSettingPage()
                        showToast("解除绑定成功")
                    }

                    is Result.Error -> {
                        showToast(result.exception.message ?: "解除绑定失败")
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * 检查版本更新
     */
    fun checkNewVersion(manualCheck: Boolean = false) {
        // manualCheck only controls the toasts. versionInfo is published whenever versionStatus is
        // 1, even when the returned versionCode equals the installed version; in that equal case a
        // manual check also toasts that the app is current. Any other status toasts only on a
        // manual check, and errors are ignored in both modes.
        val userId = AccountManager.getUserInfo()?.userId ?: return
        viewModelScope.launch {
            val result = RepositoryFactory.userRepository.versionUpdate(
                RequestAppVersion(
                    userId = userId,
                    oldVersion = App._appVersion,
                    channel = App._channel
                )
            )
            when (result) {
                is Result.Success -> {
                    val info = result.data
                    if (info.versionStatus == 1) {
                        versionInfo.value = info
                        if (VersionUtils.compareVersion(info.versionCode, App._appVersion) == 0 && manualCheck) {
                            showToast("当前已是最新版本")
                        }
                    } else {
                        if (manualCheck) {
                            showToast("未检测到新版本")
                        }
                    }
                }

                is Result.Error -> {
                    // 静默处理错误，不显示错误提示
                }

                else -> {}
            }
        }
    }

    /**
     * 开始下载新版本
     * @param versionInfo 版本信息
     * @param downloadStatus 下载状态
     * @param downloadProgress 下载进度
     * @param onManagerCreated 下载管理器创建回调
     */
    fun startDownloadWithManager(
        versionInfo: AppVersionInfo,
        downloadStatus: MutableState<Int>,
        downloadProgress: MutableState<Int>,
        onManagerCreated: (KLDownloadManager) -> Unit
    ) {
        // Returns without action when no activity is attached. downloadType 1 downloads the APK
        // in-app, 2 opens this package's store page, and any other value does nothing.
        val activity = getActivity() ?: return

        // 1: 应用内下载 2: 市场下载
        if (versionInfo.downloadType == 1) {
            // 应用内下载
            val downloadManager = KLDownloadManager(
                getActivity(),
                versionInfo.appUrl,
                "PeiPet_${EncryptUtils.encryptMD5ToString(versionInfo.appUrl)}.apk",
                null
            )
            // The APK name comes from the MD5 of appUrl, so the same URL always maps to the same
            // file name. The manager is handed to the caller before download() starts, and the
            // listener writes the caller's Compose states.
            onManagerCreated(downloadManager)
            downloadManager
                .setListener(
                    SettingsViewModelDownloadListener(
                        activity,
                        downloadStatus,
                        downloadProgress
                    )
                )
                .download()
        } else if (versionInfo.downloadType == 2) {
            // 跳转应用市场下载
            val uri = Uri.parse("market://details?id=" + App.getContext().packageName)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
        }
    }

    /**
     * 退出登录
     */
    fun logout() {
        // Without a stored user, only a toast is shown and no request is sent.
        val user = AccountManager.getUserInfo() ?: run {
        showToast("未获取到用户信息")
        return
    }

        showLoading("退出登录中...")
        viewModelScope.launch {
            try {
                // A missing petId, access_token or token is sent as an empty string.
                val result = RepositoryFactory.userRepository.logout(
                    userId = user.userId,
                    petId = user.petId ?: "",
                    access_token = user.access_token ?: "",
                    token = user.token ?: ""
                )
                closeLoading()

                // On Success, the local session is cleared first. Then the login screen is
                // started, LOGIN_OUT is posted and this screen is finished. Starting the login
                // screen is skipped when no activity is attached, but the event and finish still
                // happen.
                when (result) {
                    is Result.Success -> {
                        // 退出登录
                        AccountManager.logout()
                        showToast("已退出登录")
                        
                        // 跳转到登录页
                        getActivity()?.let {
                            LoginByVerCodeActivity.start(it)
                        }
                        // 发送退出登录事件
                        postEvent("LOGIN_OUT")
                        // 关闭设置页面
                        finish()
                    }
                    is Result.Error -> {
                        showToast("退出登录失败: ${result.exception.message ?: "未知错误"}")
                    }
                    else -> {}
                }
            } catch (e: Exception) {
                showToast("退出登录失败: ${e.message}")
            }
        }
    }

    /**
     * Appends UPDATE_RECOMMEND_SWITCH_STATE to the inherited topic names and keeps those names.
     */
    override fun topics(): Array<String> {
        val originalTopics = super.topics()
        return (originalTopics.toMutableList().apply {
            addAll(listOf(
                "UPDATE_RECOMMEND_SWITCH_STATE"
            ))
        }).toTypedArray()
    }

    /**
     * 处理事件
     */
    override fun onEvent(event: EventObtain) {
        // The base handler runs first. The recommend-switch event then reloads the settings page
        // so settingInfo matches the changed switch.
        super.onEvent(event)
        when (event.name) {
            "UPDATE_RECOMMEND_SWITCH_STATE" -> {
                getUserSettingPage()
            }
        }
    }
}
