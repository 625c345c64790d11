package com.quanoto.pet.ui.module.community.model

// 分享用户主页响应类
data class ShareUserHomepageResponse(
    val code:Int,
    val message:String,
    val data:Any?,
    val bizCode:String
)
