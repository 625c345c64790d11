/*
 * Shows a centred loading popup with a transparent background, sized to three quarters of the
 * screen width and to its content's height. setMessage only stores the text; onCreate copies it
 * into tv_message when the dialog is first shown, so the message must be set before show().
 */
package com.quanoto.pet.widdget.dialog.common

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import com.quanoto.pet.R

/**
 * 通用加载弹窗
 */
class GlobalLoadingDialog(context: Context) : Dialog(context) {

    private var message: String = "加载中..."

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_loading) //弹窗布局
        // 透明背景
        window?.setBackgroundDrawable(ColorDrawable(0x00FFFFFF))

        // 其他配置（宽度、动画等可按需添加）
        setCancelable(true)
        setCanceledOnTouchOutside(false)
        val width = context.resources.displayMetrics.widthPixels
        val windowParams = window?.attributes
        // Example: a 1080-pixel-wide screen gives an 810-pixel window; toInt drops any fraction.
        windowParams?.width = (width * 0.75).toInt()
        windowParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
        windowParams?.gravity = Gravity.CENTER
        window?.attributes = windowParams
        findViewById<TextView>(R.id.tv_message).text = message
    }

    fun setMessage(msg: String): GlobalLoadingDialog {
        this.message = msg
        return this
    }
}
