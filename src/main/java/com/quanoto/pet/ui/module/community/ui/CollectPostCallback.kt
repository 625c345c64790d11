/*
 * Handles the answer to a Retrofit favorite (collect) request for the post shown in
 * PostDetailActivity. HTTP errors and an empty body are logged together with the request and
 * reported by a toast. A body with code 200 publishes a POST_FAVORITE_RESULT event carrying the
 * activity's communityId and a flag, and any other business code ends silently.
 */
package com.quanoto.pet.ui.module.community.ui

import android.util.Log
import android.widget.Toast
import com.quanoto.pet.deps.service.model.response.CommunityPostCollectResult
import com.quanoto.pet.infra.event.bus.postEvent
import com.quanoto.pet.ui.module.community.api.ApiResponse
import com.quanoto.pet.ui.module.community.model.CollectCommunityRequest
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CollectPostCallback(
    private val request: CollectCommunityRequest,
    private val activity: PostDetailActivity
) : Callback<ApiResponse<Any>> {

    override fun onResponse(call: Call<ApiResponse<Any>>, response: Response<ApiResponse<Any>>) {
        if (!response.isSuccessful) {
            Log.e("PostDetailActivity", """
                收藏操作失败：
                HTTP状态码：${response.code()}
                错误信息：${response.message()}
                请求URL：${call.request().url}
                请求参数：$request
            """.trimIndent())
            Toast.makeText(activity, "操作失败：网络错误 ${response.code()}", Toast.LENGTH_SHORT).show()
            return
        }
        val body = response.body()
        if (body == null) {
            Log.e("PostDetailActivity", "收藏操作失败：响应体为空")
            Toast.makeText(activity, "操作失败：响应数据为空", Toast.LENGTH_SHORT).show()
            return
        }
        // The flag is read from the favorite icon when the response arrives, not when the request
        // was sent: an unselected icon gives 1 and a selected one gives 0.
        if (body.code == 200) {
            postEvent("POST_FAVORITE_RESULT", CommunityPostCollectResult(activity.communityId, if (!activity.ivFavorite.isSelected) 1 else 0))
        }
    }

    /**
     * Runs when no HTTP response came back at all. It logs the message, the stack trace and the
     * request, then shows the exception message; no event is posted.
     */
    override fun onFailure(call: Call<ApiResponse<Any>>, t: Throwable) {
        Log.e("PostDetailActivity", """
            收藏操作异常：
            异常信息：${t.message}
            异常堆栈：${t.stackTraceToString()}
            请求URL：${call.request().url}
            请求参数：$request
        """.trimIndent())
        Toast.makeText(activity, "操作失败：${t.message}", Toast.LENGTH_SHORT).show()
    }
}
