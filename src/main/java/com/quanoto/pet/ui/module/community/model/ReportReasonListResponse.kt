package com.quanoto.pet.ui.module.community.model

import com.quanoto.pet.deps.service.model.response.ReportReason

/**
 * 举报原因列表响应
 */
data class ReportReasonListResponse(
    val code: Int,
    val message: String?,
    val data: List<ReportReason>?
)
