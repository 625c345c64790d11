package com.quanoto.pet.infra.common.utils

import android.app.Activity
import android.view.View
import android.view.Window
import com.blankj.utilcode.util.KeyboardUtils as UtilKeyboard

/**
 * 软键盘工具：转给 utilcode 的 KeyboardUtils。
 */
object KeyboardUtils {
    fun interface OnSoftInputChangedListener {
        fun onSoftInputChanged(height: Int)
    }

    @JvmStatic fun hideSoftInput(activity: Activity) = UtilKeyboard.hideSoftInput(activity)
    @JvmStatic fun hideSoftInput(view: View) = UtilKeyboard.hideSoftInput(view)
    @JvmStatic fun isSoftInputVisible(activity: Activity): Boolean = UtilKeyboard.isSoftInputVisible(activity)
    @JvmStatic fun fixAndroidBug5497(activity: Activity) = UtilKeyboard.fixAndroidBug5497(activity)
    @JvmStatic fun unregisterSoftInputChangedListener(window: Window) = UtilKeyboard.unregisterSoftInputChangedListener(window)

    @JvmStatic
    fun registerSoftInputChangedListener(activity: Activity, listener: OnSoftInputChangedListener) =
        UtilKeyboard.registerSoftInputChangedListener(activity) { listener.onSoftInputChanged(it) }
}
