package com.quanoto.pet.deps.service.model.response

//签到配置和签到状态
 data class SignConfigAndState(
    var bgUrl: String? = "",//背景
    var text: String? = "",//鼓励语
    var allDays: Int = 0,//总天数
    var cycleDays: Int = 0,//循环天数
    var isSignedToday: Boolean = false,//今天是否签到
    var isNewUser: Boolean = false,//是否是新用户
    var bgId:Int?=0,
    var textId:Int?=0
)
