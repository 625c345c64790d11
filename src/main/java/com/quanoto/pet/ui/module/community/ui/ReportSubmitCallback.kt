/*
 * Finishes a report submission. On HTTP success with body code 200 it closes the report bottom
 * sheet and shows a confirmation alert, whose single button dismisses it. Otherwise it toasts the
 * server message or a default text. The bottom sheet is dismissed on every response and failure
 * path.
 */
package com.quanoto.pet.ui.module.community.ui

import android.widget.Toast

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.quanoto.pet.infra.base.ui.components.dialog.KLAlertDialog
import com.quanoto.pet.ui.module.community.api.ApiResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReportSubmitCallback(
    private val dialog: BottomSheetDialog,
    private val activity: VideoDetailActivity
) : Callback<ApiResponse<Any>> {

    override fun onResponse(call: Call<ApiResponse<Any>>, response: Response<ApiResponse<Any>>) {
        val code = response.body()?.code

        if (response.isSuccessful && code == 200) {
            dialog.dismiss()

            KLAlertDialog.Builder(activity)
                .setTitle("举报成功")
                .setMessage("我们将会对内容进行严格审核!")
                .addButton("确定"){
                    it.dismiss()
                }

                .build()
                .show()
        } else {
            // Non-2xx replies have no parsed body, so they fall back to the default failure text.
            val errMsg = response.body()?.message ?: "举报失败"
            Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT).show()
        }
        dialog.dismiss()
    }

    override fun onFailure(call: Call<ApiResponse<Any>>, t: Throwable) {
        Toast.makeText(activity, "举报失败: ${t.message}", Toast.LENGTH_SHORT)
            .show()
        dialog.dismiss()
    }
}
