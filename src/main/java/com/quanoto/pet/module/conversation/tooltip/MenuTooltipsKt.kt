/*
 * Shared sizes for the tooltip layout, each passed through `dp2px` before use.
 */
package com.quanoto.pet.module.conversation.tooltip

internal const val arrowHeight = 6
internal const val horizontalMargin = 8
internal const val statusBarHeight = 30
