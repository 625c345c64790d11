package com.quanoto.pet.ui.module.community.model

/**
 * 粉丝列表响应
 */
data class FansListResponse(
    val code: Int,
    val message: String?,
    val data: FansListData?
)
