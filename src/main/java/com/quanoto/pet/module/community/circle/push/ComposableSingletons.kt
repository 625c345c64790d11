package com.quanoto.pet.module.community.circle.push

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

// 话题输入框的占位提示
internal val topicInputPlaceholder: @Composable () -> Unit = {
    Text(
        text = "#请输入您想添加的话题…",
        color = Color(0xFFA498B5),
        fontSize = 14.sp,
    )
}
