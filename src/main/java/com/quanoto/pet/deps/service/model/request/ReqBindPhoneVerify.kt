package com.quanoto.pet.deps.service.model.request

/**
 * 绑定/更换手机号的校验参数
 */
data class ReqBindPhoneVerify(
    var userId: String,
    var phoneNumber: String,
    var verificationCode: String,
)
