package com.quanoto.pet.ui.module.community.model

import androidx.compose.runtime.internal.StabilityInferred

import com.google.gson.annotations.SerializedName

/**
 * 动态详情请求体。
 */
@StabilityInferred(parameters = 1)
data class PostDetailRequest(
    @SerializedName("userId") val userId: String,
    @SerializedName("communityId") val communityId: String
)
