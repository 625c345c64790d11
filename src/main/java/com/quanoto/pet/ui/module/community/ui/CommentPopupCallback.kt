/*
 * Handles the reply to a comment posted from a popup. On HTTP 2xx with body code 200 it closes the
 * popup and asks the activity to reload the post detail. Any other reply or a network failure only
 * shows a toast and leaves the popup open.
 */
package com.quanoto.pet.ui.module.community.ui

import android.widget.PopupWindow
import android.widget.Toast
import com.quanoto.pet.ui.module.community.api.ApiResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 评论弹窗Callback
 */
class CommentPopupCallback(
    private val popupWindow: PopupWindow,
    private val activity: PostDetailActivity
) : Callback<ApiResponse<Any>> {

    override fun onResponse(call: Call<ApiResponse<Any>>, response: Response<ApiResponse<Any>>) {
        if (response.isSuccessful && 
            response.body()?.code == 200) {
            // This is the only place the popup is dismissed, so after a failure the user stays in
            // the popup.
            popupWindow.dismiss()
            activity.loadPostDetail()
        } else {
            Toast.makeText(activity, response.body()?.message ?: "评论失败", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onFailure(call: Call<ApiResponse<Any>>, t: Throwable) {
        Toast.makeText(activity, "评论失败: ${t.message}", Toast.LENGTH_SHORT).show()
    }
}
