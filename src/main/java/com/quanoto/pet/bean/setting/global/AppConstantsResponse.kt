/*
 * Carries numeric limits, mostly lengths, for user, pet, community and IM content as one immutable
 * data class.
 */
package com.quanoto.pet.bean.setting.global

data class AppConstantsResponse(
    val imVideoLength: Int,
    val petTagMax: Int,
    val randomLength: Int,
    val userNicknameLength: Int,
    val petTagLength: Int,
    val communityContentLength: Int,
    val imAudioLength: Int,
    val petNicknameLength: Int,
    val userIntroduceLength: Int,
    val communityTopicLength: Int,
    val imTextLength: Int,
    val communityTitleLength: Int
)
