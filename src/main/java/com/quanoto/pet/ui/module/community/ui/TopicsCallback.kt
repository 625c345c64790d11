/*
 * Handles the Retrofit response for the topic list that TopicsLoader requests. A successful HTTP
 * response with a body is logged in detail and then checked against the API's own isSuccess flag.
 * Only when that check passes with non-null data are the topics stored on the activity and the
 * views refreshed. Any other outcome shows a short toast: the API message when it is non-empty,
 * otherwise a generic retry text, and the exception message for transport failures.
 */
package com.quanoto.pet.ui.module.community.ui

import android.util.Log
import android.widget.Toast
import com.google.android.flexbox.FlexboxLayout
import com.quanoto.pet.R
import com.quanoto.pet.ui.module.community.api.ApiResponse
import com.quanoto.pet.ui.module.community.model.TopicItem
import com.quanoto.pet.ui.module.community.model.TopicRequest
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 话题获取回调
 */
class TopicsCallback(
    private val request: TopicRequest,
    private val activity: PostEditActivity
) : Callback<ApiResponse<List<TopicItem>>> {
    
    override fun onResponse(
        call: Call<ApiResponse<List<TopicItem>>>,
        response: Response<ApiResponse<List<TopicItem>>>
    ) {
        if (response.isSuccessful && response.body() != null) {
            val apiResponse = response.body()!!
            Log.d("PostEditActivity", "话题响应: code=${apiResponse.code}, message=${apiResponse.message}, data=${apiResponse.data?.size?.let { "${it}条数据" } ?: "null"}")
            
            // 记录请求URL和参数
            Log.d("PostEditActivity", "话题请求URL: ${call.request().url}")
            Log.d("PostEditActivity", "话题请求方法: ${call.request().method}")
            Log.d("PostEditActivity", "话题请求参数: userId=${request.userId}")
            
            // 记录响应数据
            apiResponse.data?.forEachIndexed { index, topic ->
                Log.d("PostEditActivity", "话题[$index]: id=${topic.id}, name=${topic.name}")
            }
            
            // HTTP success alone is not enough, because the body's own status can still report
            // failure, and that case falls to the toast branch.
            if (apiResponse.isSuccess && apiResponse.data != null) {
                activity.allTopics = apiResponse.data ?: emptyList()
                activity.runOnUiThread {
                    // 延迟 100ms 刷新全部话题
                    activity.findViewById<FlexboxLayout>(R.id.topics_container).postDelayed({
                        activity.updateTopicsDisplay(activity.allTopics)
                    }, 100L)
                    activity.updateSelectedTopicsDisplay()
                }
            } else {
                Toast.makeText(activity, apiResponse.message?.takeIf { it.isNotEmpty() } ?: "获取话题失败，请稍后重试", Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(activity, "获取话题失败，请稍后重试", Toast.LENGTH_SHORT).show()
        }
    }
    
    override fun onFailure(call: Call<ApiResponse<List<TopicItem>>>, t: Throwable) {
        Toast.makeText(activity, "获取话题失败: ${t.message}", Toast.LENGTH_SHORT).show()
    }
}
