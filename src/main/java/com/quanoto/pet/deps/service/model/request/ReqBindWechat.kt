package com.quanoto.pet.deps.service.model.request

/**
 * 绑定/解绑微信；解绑时不带 wechatCaptcha
 */
data class ReqBindWechat(
    var userId: String,
    var wechatCaptcha: String? = null,
)
