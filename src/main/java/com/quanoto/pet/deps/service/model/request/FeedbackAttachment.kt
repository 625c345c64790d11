package com.quanoto.pet.deps.service.model.request

/**
 * 反馈附件：type 为 image / video，url 为 OSS 地址
 */
data class FeedbackAttachment(
    var type: String,
    var url: String?,
)
