/*
 * Asks the server about an update for the current app version and channel. When the status is 1
 * and the returned version compares as newer, it publishes the version info and sets the dialog
 * step to 3. Every other outcome, including a failed request, goes on to checkNotificationEnabled.
 */
package com.quanoto.pet.ui.module.chat

import androidx.lifecycle.MutableLiveData
import com.quanoto.pet.deps.service.base.Result
import com.quanoto.pet.deps.service.model.request.RequestAppVersion
import com.quanoto.pet.deps.service.model.response.AppVersionInfo
import com.quanoto.pet.deps.service.repository.RepositoryFactory
import com.quanoto.pet.infra.common.App
import com.quanoto.pet.infra.common.utils.VersionUtils

/**
 * 检查新版本
 */
internal suspend fun ChatViewModel2.checkNewVersion(userId: String) {
    val userRepo = RepositoryFactory.userRepository
    when (val result = userRepo.versionUpdate(
            RequestAppVersion(
                userId,
                App._appVersion,
                App._channel
            )
        )) {
        is Result.Success<AppVersionInfo> -> {
            val versionUpdate = result.data
            if (versionUpdate.versionStatus == 1) {
                // Any compareVersion result other than 1 leads to the notification check.
                if (VersionUtils.compareVersion (versionUpdate.versionCode, App._appVersion) == 1) {
                    (versionInfo as MutableLiveData<AppVersionInfo>).value = versionUpdate
                    checkShowDialogStep.value = 3
                } else {
                    checkNotificationEnabled()
                }
            } else {
                checkNotificationEnabled()
            }
        }

        else -> {
            checkNotificationEnabled()
        }
    }
}
