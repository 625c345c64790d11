/*
 * Submits a check-in with the text and background IDs from the current sign-in config and hides
 * the loading dialog. It then sets checkInResult and shows a toast for success or error.
 */
package com.quanoto.pet.ui.module.chat

import com.quanoto.pet.deps.service.base.Result
import com.quanoto.pet.deps.service.repository.RepositoryFactory
import com.quanoto.pet.infra.base.ui.toast.showToast
import com.quanoto.pet.widdget.dialog.common.LoadingHelper

/**
 * 执行签到(流程)
 * @param userId String?
 */
internal suspend fun ChatViewModel2.performCheckIn (userId: String?){
    // 调用签到接口
    val commonRepository = RepositoryFactory.commonRepository
    // Both IDs fall back to 0 when no sign-in config value is loaded.
    val textId = signConfigAndState.value?.textId ?: 0
    val bgId = signConfigAndState.value?.bgId ?: 0
    val result = commonRepository.checkIn(userId!!, 1,textId,bgId)
    LoadingHelper.hide()
    when (result) {
        is Result.Success -> {
            // 更新签到结果
            checkInResult.value = true
            // 显示成功提示
            showToast("签到成功")
        }
        is Result.Error -> {
            checkInResult.value = false
            showToast(result.exception.message)
        }
        else -> {}
    }
}
