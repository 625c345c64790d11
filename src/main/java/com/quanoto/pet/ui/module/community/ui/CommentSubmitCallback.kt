/*
 * Handles the answer to posting a comment. Only an HTTP success whose body has code 200 clears the
 * input field and reloads the post through loadPostDetail; every other outcome shows a toast.
 */
package com.quanoto.pet.ui.module.community.ui

import android.widget.Toast
import com.quanoto.pet.ui.module.community.api.ApiResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CommentSubmitCallback(
    private val activity: PostDetailActivity
) : Callback<ApiResponse<Any>> {

    override fun onResponse(call: Call<ApiResponse<Any>>, response: Response<ApiResponse<Any>>) {
        if (response.isSuccessful) {
            val body = response.body()
            if (body != null && body.code == 200) {
                activity.etComment.setText("")
                activity.loadPostDetail()
                return
            }
        }
        // For a non-2xx response Retrofit's body() is null, so the default text is shown. A 2xx
        // body with another code shows its own message when one is present.
        val msg = response.body()?.message ?: "评论失败"
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
    }

    override fun onFailure(call: Call<ApiResponse<Any>>, t: Throwable) {
        Toast.makeText(activity, "评论失败: ${t.message}", Toast.LENGTH_SHORT).show()
    }
}
