/*
 * Fetches sign-in data for the user. Only when the user has neither signed today nor is new does
 * it publish that data to the sign-in LiveData and set the dialog step to 5. Errors are only
 * logged.
 */
package com.quanoto.pet.ui.module.chat

import androidx.lifecycle.MutableLiveData
import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.deps.service.base.Result
import com.quanoto.pet.deps.service.model.response.SignConfigAndState
import com.quanoto.pet.deps.service.repository.RepositoryFactory
import com.quanoto.pet.infra.log.KLLog

/**
 * 检查用户并获取签到数据
 * @param [userId] String?
 */
internal suspend fun ChatViewModel2.checkAndGetSignInData(userId: String?) {
    // 检查用户和获取签到配置信息()
    val commonRepository = RepositoryFactory.commonRepository
    // Pet type falls back to 0 when getUserInfo returns null.
    val petType = AccountManager.getUserInfo()?.petType ?: 0
    // A null userId throws here, before any request is made.
    when (val result = commonRepository.getSignInData(userId!!, 1, petType)) {
        is Result.Success -> {
            if (!result.data.isSignedToday  && !result.data.isNewUser) {
                // 更新签到配置信息() 以触发界面状态更新
                (signConfigAndState as MutableLiveData<SignConfigAndState>).value = result.data
                checkShowDialogStep.value = 5
            }
        }

        is Result.Error -> KLLog.d(result.exception.message)
        else -> {}
    }
}
