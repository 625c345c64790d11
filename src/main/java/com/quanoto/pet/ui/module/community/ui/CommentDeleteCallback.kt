/*
 * Handles the reply to a comment-delete request made from PostDetailActivity. It counts as success
 * only when the HTTP status is 2xx and the body code is 200; then it shows a toast and reloads the
 * post detail.
 */
package com.quanoto.pet.ui.module.community.ui

import android.widget.Toast
import com.quanoto.pet.ui.module.community.api.ApiResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 评论删除Callback
 */
class CommentDeleteCallback(
    private val activity: PostDetailActivity
) : Callback<ApiResponse<Any>> {

    override fun onResponse(call: Call<ApiResponse<Any>>, response: Response<ApiResponse<Any>>) {
        if (response.isSuccessful && response.body()?.code == 200) {
            Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT).show()
            activity.loadPostDetail()
        } else {
            // A non-2xx reply has no Retrofit body, so it falls back to the fixed text. A 2xx
            // reply with a code other than 200 shows the server message if present.
            Toast.makeText(activity, response.body()?.message ?: "删除失败", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onFailure(call: Call<ApiResponse<Any>>, t: Throwable) {
        Toast.makeText(activity, "网络错误: ${t.message}", Toast.LENGTH_SHORT).show()
    }
}
