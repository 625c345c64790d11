package com.quanoto.pet.infra.common.utils

import android.app.Activity
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * 导航栏适配：给页面内容区底部留出导航栏高度。
 */
object NavigationBarUtil {
    @JvmStatic
    fun applyNavigationBarPadding(activity: Activity) {
        val content = activity.findViewById<View>(android.R.id.content) ?: return
        val basePadding = content.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(content) { view, insets ->
            val bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, basePadding + bottom)
            insets
        }
        ViewCompat.requestApplyInsets(content)
    }
}
