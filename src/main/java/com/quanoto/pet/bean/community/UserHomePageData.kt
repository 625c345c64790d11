package com.quanoto.pet.bean.community

/**
 * 用户主页数据
 */
data class UserHomePageData(
    val userId: String,
    val nickName: String,
    val profileUrl: String,
    val introduce: String,
    val focusCount: Int,
    val fansCount: Int,
    val collectCount: Int
)
