package com.quanoto.pet.deps.service.model.request

/**
 * 检查新版本
 */
data class RequestAppVersion(
    var userId: String,
    var oldVersion: String,
    var channel: String,
)
