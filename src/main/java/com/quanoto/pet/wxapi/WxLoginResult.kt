package com.quanoto.pet.wxapi

/**
 * 登录结果回调数据结构
 */
data class WxLoginResult(val isSuccess: Boolean, val code: String? = null, val errorMsg: String? = null)
