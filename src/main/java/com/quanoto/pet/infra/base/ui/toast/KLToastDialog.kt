package com.quanoto.pet.infra.base.ui.toast

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import com.quanoto.pet.infra.base.ui.databinding.ToastQuanotoBinding

/**
 * 绑定在页面上的 Toast 样式提示框：显示 showDuration 毫秒后自动关闭，不拦截触摸。
 */
class KLToastDialog(activity: Activity) : AppCompatDialog(activity) {
    private val binding = ToastQuanotoBinding.inflate(LayoutInflater.from(activity))
    private val handler = Handler(Looper.getMainLooper())
    private val dismissTask = Runnable { if (isShowing) dismiss() }

    init {
        ownerActivity = activity
        setContentView(binding.root)
        window?.apply {
            setBackgroundDrawable(ColorDrawable(0))
            setGravity(Gravity.CENTER)
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        }
    }

    fun show(message: String, showDuration: Long = 1000) {
        val owner = ownerActivity
        if (owner == null || owner.isFinishing || owner.isDestroyed) return
        binding.toastMessage.text = message
        handler.removeCallbacks(dismissTask)
        show()
        handler.postDelayed(dismissTask, showDuration)
    }
}
