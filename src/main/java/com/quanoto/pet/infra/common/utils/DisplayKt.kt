package com.quanoto.pet.infra.common.utils

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import com.quanoto.pet.infra.common.App

/** dp → px（整型）。 */
fun dp2px(dp: Int): Int = (dp * App.context.resources.displayMetrics.density + 0.5f).toInt()

/** dp → px（浮点）。 */
fun dp2px(dp: Float): Float = dp * App.context.resources.displayMetrics.density

@JvmName("intDp2px")
fun Int.dp2px(): Int = dp2px(this)

fun displayWidth(): Int = App.context.resources.displayMetrics.widthPixels

fun displayHeight(): Int = App.context.resources.displayMetrics.heightPixels

/** 页面字体不随系统缩放：基础 Context 的 fontScale 固定为 1。 */
fun attachActivityBaseContext(newBase: Context): Context {
    val configuration = newBase.resources.configuration
    if (configuration.fontScale == 1f) return newBase
    val fixed = android.content.res.Configuration(configuration).apply { fontScale = 1f }
    return newBase.createConfigurationContext(fixed)
}

/** 页面资源：fontScale 保持 1。 */
@Suppress("DEPRECATION")
fun getResources(activity: Activity, res: Resources): Resources {
    if (res.configuration.fontScale != 1f) {
        res.configuration.fontScale = 1f
        res.updateConfiguration(res.configuration, res.displayMetrics)
    }
    return res
}

/** 重建页面，使新的配置生效。 */
fun recreate(activity: Activity) {
    activity.recreate()
}
