/*
 * Shows a centered, wrap-content loading dialog on a transparent window, with an optional tip
 * text. show(tip) stores the tip and then calls show(). The tip view is filled by initData, which
 * runs from onCreate when the dialog is first created.
 */
package com.quanoto.pet.infra.base.ui.loading

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.quanoto.pet.infra.base.ui.R

open class KLLoadingDialog(context: Context, private val outSideCancel: Boolean = false) :
    AppCompatDialog(context, R.style.LoadingDialog) {
    private var ivLoading: ImageView? = null
    private var tvLoading: TextView? = null
    private var loadingTip: String? = null

    fun show(loadingTip: String? = null) {
        this.loadingTip = loadingTip
        show()
    }

    /**
     * The dialog is made non-cancelable in onCreate, so super does not close it; the explicit
     * dismiss still closes it when Back is pressed.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        dismiss()
    }

    override fun dismiss() {
        super.dismiss()
    }

    /**
     * super is called only when outSideCancel is true. With outSideCancel false, every touch is consumed and no view inside
     * the dialog receives it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return if (outSideCancel) super.dispatchTouchEvent(ev) else true
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.let {
            // The fully transparent background leaves only the inflated layout visible around the
            // loading content.
            it.setBackgroundDrawable(ColorDrawable(0x00FFFFFF))
            val widthPixels = it.context.resources.displayMetrics.widthPixels
            val params = window?.attributes
            params?.width = ViewGroup.LayoutParams.WRAP_CONTENT
            params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params?.gravity = Gravity.CENTER
            window?.attributes = params
        }
        setContentView(R.layout.dialog_default_loading)
        setCancelable(false)
        // With outSideCancel true, a touch outside the dialog closes it even though setCancelable
        // is false.
        setCanceledOnTouchOutside(outSideCancel)
        initData()
    }

    fun initData() {
        tvLoading = findViewById(R.id.tv_loading_tips)
        tvLoading?.let {
            // The tip view is shown only for a non-null, non-empty tip; null or "" hides it with
            // GONE.
            it.visibility = if ((loadingTip?.length ?: 0) > 0) View.VISIBLE else View.GONE
            it.text = loadingTip
        }
    }

}
