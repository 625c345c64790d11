package com.quanoto.pet.infra.base.ui.toast

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.widget.Toast
import com.quanoto.pet.infra.base.ui.databinding.ToastQuanotoBinding
import com.quanoto.pet.infra.common.App

/**
 * 应用样式的 Toast（布局 toast_quanoto），任意线程可调，在主线程显示。
 */
object KLCustomToast {
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /** showDuration 超过 2 秒时按长 Toast 显示。 */
    @JvmStatic
    @JvmOverloads
    fun showToast(message: String?, showDuration: Long = 1000) =
        show(message, if (showDuration > 2000) Toast.LENGTH_LONG else Toast.LENGTH_SHORT)

    @JvmStatic
    fun showLongerToast(message: String?) = show(message, Toast.LENGTH_LONG)

    @Suppress("DEPRECATION")
    private fun show(message: String?, duration: Int) {
        if (message.isNullOrEmpty()) return
        val action = Runnable {
            val context = App.context
            val binding = ToastQuanotoBinding.inflate(LayoutInflater.from(context))
            binding.toastMessage.text = message
            Toast(context).apply {
                this.duration = duration
                view = binding.root
            }.show()
        }
        if (Looper.myLooper() == Looper.getMainLooper()) action.run() else mainHandler.post(action)
    }
}

/** 显示一条短 Toast。 */
fun showToast(message: String?) = KLCustomToast.showToast(message)
