/*
 * Backs the system settings screen with LiveData for the recommendation switch, the system
 * notification permission and two push toggles. Init copies the recommendation state from saved
 * state, then fetches push settings. Each remote call follows one pattern: launch in
 * viewModelScope, show loading, call a repository, close loading, then update LiveData only on
 * Result.Success or toast the message on Result.Error. Every remote call needs a logged-in user
 * id.
 */
package com.quanoto.pet.module.settings.system

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.deps.service.base.Result
import com.quanoto.pet.deps.service.repository.RepositoryFactory
import com.quanoto.pet.helper.NotificationHelper
import com.quanoto.pet.infra.base.ui.KLBaseViewModel
import com.quanoto.pet.infra.base.ui.toast.showToast
import com.quanoto.pet.infra.common.App
import com.quanoto.pet.infra.event.bus.postEvent
import com.quanoto.pet.sdk.jpush.JpushInitHelper
import kotlinx.coroutines.launch

class SystemSettingsViewModel
(
    savedState: SavedStateHandle
) : KLBaseViewModel() {

    // Null when the key is absent. Otherwise it holds 0 or 1 as written by start().
    val personalizedRecommend = savedState.get<Int>(PERSONALIZED_RECOMMEND)

    /** 个性化推荐开启关闭按钮 */
    var recommendState = MutableLiveData<Int>()

    /** 系统通知开关是否开启 */
    var notificationOpen = MutableLiveData(false)

    /** 推送设置---互动评论 1-开启 2-关闭 */
    var pushInteractionState = MutableLiveData<Int>()

    /** 推送设置--宠物护理 1-开启 2-关闭 */
    var pushPetCare = MutableLiveData<Int>()

    init {
        // Seeds the switch before the network fetch, so the switch does not depend on that
        // request.
        recommendState.value = personalizedRecommend
        getUserPushSettings()
    }

    private fun getUserPushSettings() {
        val userId = AccountManager.checkUserId()
        viewModelScope.launch {
            showLoading()
            val repResult =
                RepositoryFactory.commonRepository.getUserPushSettings(userId!!)
            // Closed before branching, so the loader hides on success and on error alike.
            closeLoading()
            when (repResult) {
                is Result.Success -> {
                    // Server values follow the field docs: 1 means on and 2 means off.
                    pushInteractionState.value = repResult.data.enableCommunityPush
                    pushPetCare.value = repResult.data.enablePetCarePush
                }
                is Result.Error -> {
                    showToast(repResult.exception.message)
                }
                else -> {}
            }
        }
    }

    // Init does not call this, so notificationOpen stays false until something calls it.
    fun refreshNotificationStatus() {
        viewModelScope.launch {
            notificationOpen.value =
                NotificationHelper.isNotificationEnabled(App.getContext())
        }
    }

    /**
     *
     *
     * @param buttonType 1：互动评论  2：宠物护理
     * @param isOn 是否开启
     */
    fun setPushSettings(buttonType: Int, isOn: Int) {
        val userId = AccountManager.checkUserId()
        viewModelScope.launch {
            showLoading()
            val repResult =
                RepositoryFactory.commonRepository.setPushSettings(userId!!, buttonType, isOn)
            closeLoading()
            when (repResult) {
                is Result.Success -> {
                    // Only types 1 and 2 change state. For example, setPushSettings(2, 1) that
                    // succeeds sets pushPetCare to 1. A success with any other type changes
                    // nothing.
                    if (buttonType == 1) pushInteractionState.value =
                        isOn else if (buttonType == 2) pushPetCare.value = isOn
                }
                is Result.Error -> {
                    showToast(repResult.exception.message)
                }
                else -> {}
            }
        }
    }

    fun updateRecommendSwitch(isChecked: Boolean) {
        val userId = AccountManager.checkUserId()
        viewModelScope.launch {
            showLoading()
            // The Boolean is sent as 1 or 0, together with the push registration id.
            val repResult = RepositoryFactory.userRepository.recommendSwitch(
                userId!!, JpushInitHelper.getRegistrationID(App.getContext()),
                if (isChecked) 1 else 0
            )
            closeLoading()
            when (repResult) {
                is Result.Success -> {
                    recommendState.value = if (isChecked) 1 else 0
                    // Posted after recommendState changes, so listeners that read the new state
                    // see it.
                    postEvent("UPDATE_RECOMMEND_SWITCH_STATE")
                }
                is Result.Error -> {
                    showToast(repResult.exception.message)
                }
                else -> {}
            }
        }
    }

    companion object {
        /**
         * These values match the buttonType values that setPushSettings compares against.
         */
        const val PUSH_TYPE_INTERACTION = 1
        const val PUSH_TYPE_PET_CARE = 2

        /**
         * 个性化推荐开关状态 0-关闭，1-开启
         */
        const val PERSONALIZED_RECOMMEND = "personalizedRecommend"
    }
}
