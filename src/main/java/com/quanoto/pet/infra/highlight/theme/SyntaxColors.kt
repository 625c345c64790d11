package com.quanoto.pet.infra.highlight.theme

import androidx.compose.ui.graphics.Color

/**
 * 代码高亮各语法标签的颜色 (CodeTheme 按标签取用)
 */
data class SyntaxColors(
    val type: Color,
    val keyword: Color,
    val literal: Color,
    val comment: Color,
    val string: Color,
    val punctuation: Color,
    val plain: Color,
    val tag: Color,
    val declaration: Color,
    val source: Color,
    val attrName: Color,
    val attrValue: Color,
    val nocode: Color,
)
