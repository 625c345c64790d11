/*
 * Bottom sheet of share targets where each tapped row first dismisses the sheet and then calls the
 * matching listener method, leaving the actual sharing to the caller. The forward row is made
 * visible and wired only when isForward is true.
 */
package com.quanoto.pet.widdget.dialog.share

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.quanoto.pet.R
import com.quanoto.pet.infra.common.kts.visible

/**
 * 分享底部弹窗
 */
class ShareBottomSheetDialog(
    context: Context,
    isForward: Boolean = false,
    private val listener: OnShareClickListener,
) : BottomSheetDialog(context, R.style.CustomBottomSheetDialogTheme) {
    private lateinit var llWechatSession: LinearLayout
    private lateinit var llWechatTimeline: LinearLayout
    private lateinit var llPetCircle: LinearLayout

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_share, null)
        setContentView(view)

        // Clears the window background so the inflated layout's own background is what shows.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        llPetCircle = view.findViewById(R.id.ll_pet_circle)
        llWechatSession = view.findViewById(R.id.ll_wechat_session)
        llWechatTimeline = view.findViewById(R.id.ll_wechat_timeline)

        // When false, the row keeps the visibility given in the layout and gets no click handler.
        if (isForward) {
            llPetCircle.visible()
            llPetCircle.setOnClickListener {
                dismiss()
                listener.onForwardPetCircle()
            }
        }
        llWechatSession.setOnClickListener { onWechatClick() }
        llWechatTimeline.setOnClickListener {  onMomentsClick() }

    }


    private fun shareToWechat() {
    }

    private fun shareToMoments() {
    }

    private fun onWechatClick() {
        dismiss()
        listener.onWechatShare()
    }

    private fun onMomentsClick() {
        dismiss()
        listener.onMomentsShare()
    }

    /**
     * onForwardPetCircle has an empty default body, so listeners that never pass isForward need
     * not implement it.
     */
    interface OnShareClickListener {
        fun onWechatShare()
        fun onMomentsShare()
        fun onForwardPetCircle() {}
    }

}
