/*
 * Holds one user's settings-page data; only personalizedRecommend is mutable, defaulting to 1.
 */
package com.quanoto.pet.deps.service.model.response

data class RespUserSettingPage(
    val userId: String = "",
    val phoneNumber: String = "",
    val isBindWeixin: Int = 0,
    val isBindApple: Int = 0,
    var personalizedRecommend: Int = 1,
)
