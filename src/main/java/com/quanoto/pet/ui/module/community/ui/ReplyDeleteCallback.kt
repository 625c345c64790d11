/*
 * Handles the reply to a reply-delete request from PostDetailActivity. Only HTTP 2xx with body
 * code 200 counts as success; then it shows a toast and the activity reloads the post detail.
 */
package com.quanoto.pet.ui.module.community.ui

import android.widget.Toast
import com.quanoto.pet.ui.module.community.api.ApiResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 回复删除Callback
 */
class ReplyDeleteCallback(
    private val activity: PostDetailActivity
) : Callback<ApiResponse<Any>> {

    override fun onResponse(call: Call<ApiResponse<Any>>, response: Response<ApiResponse<Any>>) {
        if (response.isSuccessful && response.body()?.code == 200) {
            Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT).show()
            activity.loadPostDetail()
        } else {
            // On a non-2xx reply the body is null, so the fixed fallback text is shown. A 2xx
            // reply with another code shows the server message if it has one.
            Toast.makeText(activity, response.body()?.message ?: "删除失败", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onFailure(call: Call<ApiResponse<Any>>, t: Throwable) {
        Toast.makeText(activity, "网络错误: ${t.message}", Toast.LENGTH_SHORT).show()
    }
}
