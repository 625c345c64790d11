package com.quanoto.pet.ui.module.community.model

import androidx.compose.runtime.internal.StabilityInferred

// 粉丝列表数据类
@StabilityInferred(parameters = 0)
data class FansListData(
    val total: Int,
    val hasNext: Boolean,
    val rows: List<FansUser>
)
