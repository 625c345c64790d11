/*
 * Reacts to the reply to a comment report submitted from PostDetailActivity. A successful HTTP
 * status with a body code of 200 closes the bottom sheet and shows a one-button confirmation
 * alert. Any other reply, or a failed call, shows a short toast, and every path dismisses the
 * bottom sheet.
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
 * 评论举报提交回调（Retrofit Callback）
 */
class CommentReportReasonSubmitCallback(private val dialog: BottomSheetDialog,private val activity: PostDetailActivity) : Callback<ApiResponse<Any>> {

    override fun onFailure(
        call: Call<ApiResponse<Any>>,
        t: Throwable
    ) {
        // The string template prints a null throwable message as the text null.
        Toast.makeText(activity, "举报失败: ${t.message}", Toast.LENGTH_SHORT).show()
        dialog.dismiss()
    }

    override fun onResponse(
        call: Call<ApiResponse<Any>>,
        response: Response<ApiResponse<Any>>
    ) {
        if (response.isSuccessful && response.body()?.code == 200) {
            dialog.dismiss()
            KLAlertDialog.Builder(activity)
                .setTitle("举报成功")
                .setMessage("我们将会对内容进行严格审核!")
                .addButton(
                    text = "确定",
                    onClick = { alertDialog -> alertDialog.dismiss() }
                )
                .build()
                .show()
        } else {
            // Uses the server's message when the body has one, else a fixed text.
            Toast.makeText(activity, response.body()?.message ?: "举报失败", Toast.LENGTH_SHORT).show()
        }
        dialog.dismiss()
    }

}
