package com.quanoto.pet.infra.common.kts

import android.content.Context
import android.app.Activity
import android.content.ContextWrapper
import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope

private const val CLICK_INTERVAL = 500L

/** 防重复点击：interval 毫秒内只响应一次。 */
fun View.clickNoRepeat(interval: Long = CLICK_INTERVAL, block: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - lastClick >= interval) {
            lastClick = now
            block(it)
        }
    }
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.visibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

var View.isVisible: Boolean
    get() = visibility == View.VISIBLE
    set(value) = visibleOrGone(value)

fun TextView.onAfterTextChanged(block: (s: Editable?) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) = block(s)
    })
}

fun RecyclerView.scrollToBottom() {
    val count = adapter?.itemCount ?: 0
    if (count > 0) scrollToPosition(count - 1)
}

fun RecyclerView.scrollToTop() {
    scrollToPosition(0)
}

/** 按颜色资源着色。 */
fun ImageView.setTint(colorRes: Int) {
    setTintColor(ContextCompat.getColor(context, colorRes))
}

/** 按颜色值着色。 */
fun ImageView.setTintColor(color: Int) {
    imageTintList = ColorStateList.valueOf(color)
}

/** 向上找可挂浮层的父布局（CoordinatorLayout 或 content FrameLayout）。 */
fun View.findSuitableParent(): ViewGroup? {
    var view: View? = this
    var fallback: ViewGroup? = null
    while (view != null) {
        if (view is CoordinatorLayout) return view
        if (view is FrameLayout) {
            if (view.id == android.R.id.content) return view
            fallback = view
        }
        view = view.parent as? View
    }
    return fallback
}

/** Fragment 的视图生命周期协程域（视图未建时用 Fragment 自身的）。 */
fun Fragment.getFragmentScope(): CoroutineScope =
    if (view != null) viewLifecycleOwner.lifecycleScope else lifecycleScope

/** Glide 加载前检查：Activity 未销毁。 */
fun Context.isValidContextForGlide(): Boolean {
    var ctx: Context? = this
    while (ctx is ContextWrapper) {
        if (ctx is Activity) return !ctx.isDestroyed && !ctx.isFinishing
        ctx = ctx.baseContext
    }
    return true
}
