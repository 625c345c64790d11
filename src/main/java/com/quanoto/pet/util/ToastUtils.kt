package com.quanoto.pet.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast

import com.google.android.material.snackbar.Snackbar

/**
 * Toast 工具类
 * 封装 Toast 显示功能，提供短、长 Toast 显示方法，并处理主线程与子线程调用场景。
 */
object ToastUtils {
    /**
     * Holds the last toast shown so the next call can cancel it; toasts don't queue up behind each
     * other. Only touched on the main thread when callers go through show.
     */
    private var currentToast: Toast? = null

    /**
     * 显示 Toast 消息。
     *
     * 此函数会先取消当前正在显示的 Toast（如果有的话），然后创建并显示一个新的 Toast。
     *
     * @param context 上下文，用于创建 Toast。
     * @param message 要显示的 Toast 消息。
     * @param duration 显示时长，可以是 [Toast.LENGTH_SHORT] 或 [Toast.LENGTH_LONG]。
     */
    private fun showToast(context: Context, message: String, duration: Int) {
        // Cancel first so a rapid series of calls replaces the visible message instead of stacking
        // several toasts.
        currentToast?.cancel()
        currentToast = Toast.makeText(context, message, duration)
        currentToast?.show()
    }



    /**
     * short toast
     *
     * @param message to show in toast
     */
    fun showShort(context: Context, message: String) {
        show(context, message, Toast.LENGTH_SHORT)
    }

    /**
     * long toast
     *
     * @param message to show in toast
     */
    fun showLong(context: Context, message: String) {
        show(context, message, Toast.LENGTH_LONG)
    }

    /**
     * 显示 Toast 消息，自动处理主线程与子线程调用场景。
     * 如果在子线程中调用，Toast 会通过 Handler 在主线程上显示。
     * 如果在主线程中调用，Toast 会立即显示。
     *
     * @param context 上下文，用于创建 Toast。
     * @param message 要显示的 Toast 消息。
     * @param toastDuration 显示时长，默认为 [Toast.LENGTH_SHORT]。可以是 [Toast.LENGTH_SHORT] 或 [Toast.LENGTH_LONG]。
     */
    fun show(context: Context, message: String, toastDuration: Int = Toast.LENGTH_SHORT) {
        // Toasts must be created on a thread with a looper; posting to the main looper lets
        // background threads call this without crashing.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // 我们已经在主线程上。
            showToast(context, message, toastDuration);
        } else {
            // 我们不在主线程上。
            val handler = Handler(Looper.getMainLooper()) // 确保 Handler 在主线程上执行
            // The toast is shown later, so context must still be usable when the posted block
            // runs.
            handler.post {
                showToast(context, message, toastDuration)
            }
        }
    }

    /**
     * 显示一个 Snackbar 消息。
     *
     * 此函数会自动查找合适的父布局（CoordinatorLayout 或 Content View）来显示 Snackbar。
     *
     * @param view 用于查找父容器的基础视图。
     * @param message 要显示的文本消息。
     * @param duration 消息的显示时长。可以是 [Snackbar.LENGTH_SHORT], [Snackbar.LENGTH_LONG] 或 [Snackbar.LENGTH_INDEFINITE]。默认为 [Snackbar.LENGTH_SHORT]。
     * @throws IllegalArgumentException 如果找不到合适的父布局。
     */
    fun showSnackbar(view: View, message: String, duration: Int = Snackbar.LENGTH_SHORT) {
        // Snackbar.make searches upward from view for a suitable parent and throws if none is
        // found, so view must be attached to a layout.
        Snackbar.make(view, message, duration).show()
    }
}
