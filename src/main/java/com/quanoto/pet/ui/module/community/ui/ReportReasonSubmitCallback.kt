/*
 * Handles the reply to a post report submission. A body code of 200 on a successful HTTP status
 * closes the bottom sheet and shows a confirmation alert built on the activity. Any other reply
 * shows a toast with the server's message or a fixed text, and a failed call shows the error
 * message instead.
 */
package com.quanoto.pet.ui.module.community.ui

import android.widget.Toast
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.quanoto.pet.infra.base.ui.components.dialog.KLAlertDialog
import com.quanoto.pet.ui.module.community.api.ApiResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 帖子举报提交回调（Retrofit Callback）
 */
class ReportReasonSubmitCallback(private val dialog: BottomSheetDialog,private val activity: PostDetailActivity) : Callback<ApiResponse<Any>> {

    override fun onFailure(
        call: Call<ApiResponse<Any>>,
        t: Throwable
    ) {
        Toast.makeText(activity, "举报失败: ${t.message}", Toast.LENGTH_SHORT).show()
        dialog.dismiss()
    }

    override fun onResponse(
        call: Call<ApiResponse<Any>>,
        response: Response<ApiResponse<Any>>
    ) {
        if (response.isSuccessful && response.body()?.code == 200) {
            dialog.dismiss()
            val alertDialog = KLAlertDialog.Builder(activity)
                .setTitle("举报成功")
                .setMessage("我们将会对内容进行严格审核!")
                .addButton(
                    text = "确定",
                    onClick = { alertDialog -> alertDialog.dismiss() }
                )
                .build()
            // The alert is built first and shown here; its single button's handler only dismisses
            // the alert itself.
            alertDialog.show()
        } else {
            Toast.makeText(activity, response.body()?.message ?: "举报失败", Toast.LENGTH_SHORT).show()
        }
        // Runs on both branches, so the sheet also closes after a non-200 reply.
        dialog.dismiss()
    }

}
