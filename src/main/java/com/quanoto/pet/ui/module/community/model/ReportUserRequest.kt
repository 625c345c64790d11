package com.quanoto.pet.ui.module.community.model

/**
 * 用户举报请求
 */
data class ReportUserRequest(
    val activeUserId: String, // 举报用户ID
    val passiveUserId: String, // 被举报用户ID
    val reportId: Int // 举报编号
)
