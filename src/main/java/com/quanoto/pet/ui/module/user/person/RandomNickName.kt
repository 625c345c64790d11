/*
 * Wraps one generated nickname string in the nickName property.
 */
package com.quanoto.pet.ui.module.user.person

data class RandomNickName(
    /**
     * 随机生成的昵称
     */
    val nickName: String
)
