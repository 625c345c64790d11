/*
 * Immutable snapshot of length limits with helpers that format a counter text and check a string
 * against a limit. A new limit needs a new instance, for example through copy.
 */
package com.quanoto.pet.bean.setting.global

/**
 * App 常量数据类
 */
data class AppConstantsData(
    val userNicknameLength: Int = 8,
    val userIntroduceLength: Int = 20,
    val petNicknameLength: Int = 8,
    val petTagLength: Int = 12,
    val randomLength: Int = 8,
    val imAudioLength: Int = 5,
    val imVideoLength: Int = 10,
    val imTextLength: Int = 30
) {
    /**
     * 获取用户昵称长度限制文本
     */
    fun getUserNicknameLengthText(currentLength: Int): String {
        // With currentLength 5 and a limit of 8 this gives "5/8"; nothing is clamped, so 10 gives
        // "10/8".
        return "${currentLength}/${userNicknameLength}"
    }
    
    /**
     * 获取宠物昵称长度限制文本
     */
    fun getPetNicknameLengthText(currentLength: Int): String {
        return "${currentLength}/${petNicknameLength}"
    }
    
    /**
     * 获取文字消息长度限制文本
     */
    fun getTextMessageLengthText(currentLength: Int): String {
        return "${currentLength}/${imTextLength}"
    }
    
    /**
     * 检查用户昵称是否有效
     */
    fun isUserNicknameValid(nickname: String?): Boolean {
        // null is invalid, an empty string is valid, and the limit is inclusive; length counts
        // UTF-16 units, so one emoji may count as 2.
        return nickname != null && nickname.length <= userNicknameLength
    }
    
    /**
     * 检查宠物昵称是否有效
     */
    fun isPetNicknameValid(nickname: String?): Boolean {
        return nickname != null && nickname.length <= petNicknameLength
    }
    
    /**
     * 检查文字消息是否有效
     */
    fun isTextMessageValid(text: String?): Boolean {
        return text != null && text.length <= imTextLength
    }
}
