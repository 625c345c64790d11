package com.quanoto.pet.deps.service.model.request

/**
 * 极光推送注册信息上报
 */
data class ReqJPushReport(
    var userId: String,
    var registrationId: String,
    var deviceType: String,
    var deviceModel: String,
    var channel: String,
    var osVersion: String,
    var versionCode: Int = 1,
)
