/*
 * Completes a comment submission. A 2xx reply with body code 200 closes the input popup and
 * reloads both the comment list and the post detail. Anything else leaves the popup open and
 * toasts the server message, a default text or the network error.
 */
package com.quanoto.pet.ui.module.community.ui

import android.widget.PopupWindow
import android.widget.Toast

import com.quanoto.pet.ui.module.community.api.ApiResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VideoCommentSubmitCallback(
    private val popupWindow: PopupWindow,
    private val activity: VideoDetailActivity
) : Callback<ApiResponse<Any>> {

    override fun onResponse(call: Call<ApiResponse<Any>>, response: Response<ApiResponse<Any>>) {
        if (response.isSuccessful &&
            response.body()?.code == 200
        ) {
            popupWindow.dismiss()
            // ✅ 刷新评论列表 + 刷新互动数
            activity.loadComments()
            activity.refreshPostDetail()
        } else {
            // Non-2xx replies have no parsed body, so they show the default text.
            val errMsg = response.body()?.message ?: "评论失败"
            Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT).show()
        }
    }
    override fun onFailure(call: Call<ApiResponse<Any>>, t: Throwable) {
                Toast.makeText(activity, "评论失败: ${t.message}", Toast.LENGTH_SHORT).show()
            }
}
