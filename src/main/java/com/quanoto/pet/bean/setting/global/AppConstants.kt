/*
 * Keeps the app's length limits as an immutable AppConstantsData snapshot inside a StateFlow, so
 * collectors of constants see each replacement, while current and the getters read the latest
 * snapshot synchronously. updateConstants builds a new snapshot from a response and
 * resetToDefaults swaps in the data class defaults; no field is ever changed in place.
 */
package com.quanoto.pet.bean.setting.global

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * App 常量管理器 - 单例模式管理全局配置
 */
object AppConstants {

    // 默认值常量
    private const val DEFAULT_USER_NICKNAME_LENGTH = 16
    private const val DEFAULT_PET_NICKNAME_LENGTH = 16
    private const val DEFAULT_RANDOM_LENGTH = 8
    private const val DEFAULT_IM_AUDIO_LENGTH = 5
    private const val DEFAULT_IM_VIDEO_LENGTH = 10
    private const val DEFAULT_IM_TEXT_LENGTH = 30

    /**
     * Only this object assigns it; because AppConstantsData is a data class, assigning a snapshot
     * equal to the current one does not notify collectors.
     */
    private val _constants = MutableStateFlow(AppConstantsData())
    val constants: StateFlow<AppConstantsData> = _constants.asStateFlow()

    /**
     * Reads the latest snapshot without suspending, so it is safe to call outside a coroutine.
     */
    val current: AppConstantsData
        get() = _constants.value

    /**
     * 更新常量配置
     */
    fun updateConstants(configData: AppConstantsResponse) {
        // Each numeric field goes through its string form, so 20 becomes "20" and then 20;
        // userIntroduceLength and petTagLength are fixed at 20 and 12 whatever the response holds.
        _constants.value = AppConstantsData(
            userNicknameLength = configData.userNicknameLength.toString()?.toInt() ?: DEFAULT_USER_NICKNAME_LENGTH,
            userIntroduceLength = 20,
            petNicknameLength = configData.petNicknameLength.toString()?.toInt() ?: DEFAULT_PET_NICKNAME_LENGTH,
            petTagLength = 12,
            randomLength = configData.randomLength.toString()?.toInt() ?: DEFAULT_RANDOM_LENGTH,
            imAudioLength = configData.imAudioLength.toString()?.toInt() ?: DEFAULT_IM_AUDIO_LENGTH,
            imVideoLength = configData.imVideoLength.toString()?.toInt() ?: DEFAULT_IM_VIDEO_LENGTH,
            imTextLength = configData.imTextLength.toString()?.toInt() ?: DEFAULT_IM_TEXT_LENGTH
        )
    }

    /**
     * 重置为默认值
     */
    fun resetToDefaults() {
        // Uses AppConstantsData's own defaults, such as 8 for both nicknames, not the 16 declared
        // above.
        _constants.value = AppConstantsData()
    }

    // 便捷访问方法
    fun getUserNicknameLengthLimit(): Int = current.userNicknameLength
    
    fun getPetNicknameLengthLimit(): Int = current.petNicknameLength
    
    fun getTextMessageLengthLimit(): Int = current.imTextLength
    
    fun getAudioLengthLimit(): Int = current.imAudioLength
    
    fun getVideoLengthLimit(): Int = current.imVideoLength
    
    fun getTagLengthLimit(): Int = current.petTagLength
    
    fun getUserIntroduceLengthLimit(): Int = current.userIntroduceLength
    
    fun getRandomStringLength(): Int = current.randomLength
}
