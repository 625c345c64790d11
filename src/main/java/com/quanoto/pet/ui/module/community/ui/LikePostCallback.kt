/*
 * Handles the answer to a like request for the post in PostDetailActivity. HTTP errors, an empty
 * body and transport failures only show a toast. Any non-null body, whatever its code, posts a
 * POST_LIKE_RESULT event with the activity's communityId.
 */
package com.quanoto.pet.ui.module.community.ui

import android.widget.Toast
import com.quanoto.pet.deps.service.model.response.CommunityPostLikeResult
import com.quanoto.pet.infra.event.bus.postEvent
import com.quanoto.pet.ui.module.community.api.ApiResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LikePostCallback(
    private val activity: PostDetailActivity
) : Callback<ApiResponse<Any>> {

    override fun onResponse(call: Call<ApiResponse<Any>>, response: Response<ApiResponse<Any>>) {
        if (!response.isSuccessful) {
            Toast.makeText(activity, "操作失败：网络错误 ${response.code()}", Toast.LENGTH_SHORT).show()
            return
        }
        if (response.body() == null) {
            Toast.makeText(activity, "操作失败：响应数据为空", Toast.LENGTH_SHORT).show()
            return
        }
        // The flag comes from the like icon at response time: an unselected icon gives 1 and a
        // selected one gives 0.
        postEvent("POST_LIKE_RESULT", CommunityPostLikeResult(activity.communityId, if (!activity.ivLike.isSelected) 1 else 0))
    }

    override fun onFailure(call: Call<ApiResponse<Any>>, t: Throwable) {
        Toast.makeText(activity, "操作失败：${t.message}", Toast.LENGTH_SHORT).show()
    }
}
