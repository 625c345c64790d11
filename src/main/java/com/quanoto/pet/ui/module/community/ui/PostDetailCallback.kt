/*
 * Handles the reply to the post detail request for VideoDetailActivity. A successful body is
 * stored in activity.postDetail, and then the video, author and action views are built. Business
 * errors matching the 400 rules, and HTTP 400 replies, open ErrorPageActivity and finish the
 * activity. Every other failure only logs under the activity's tag and shows a toast.
 */
package com.quanoto.pet.ui.module.community.ui

import android.util.Log
import android.widget.TextView
import android.widget.Toast

import com.quanoto.pet.R
import com.quanoto.pet.ui.module.community.model.PostDetailRequest
import com.quanoto.pet.ui.module.community.model.PostDetailResponse

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PostDetailCallback(
    private val request: PostDetailRequest,
    private val activity: VideoDetailActivity,
    private val userId: String
) : Callback<PostDetailResponse> {
    companion object {
        private const val TAG = "VideoDetailActivity"
    }

    override fun onResponse(call: Call<PostDetailResponse>, response: Response<PostDetailResponse>) {
        if (response.isSuccessful) {
            val detailResponse = response.body()
            // A 2xx reply can still have no body; the screen then stays as it was and only a toast
            // appears.
            if (detailResponse == null) {
                Log.e(TAG, "帖子详情响应体为空")
                Toast.makeText(activity, "加载失败：响应数据为空", Toast.LENGTH_SHORT).show()
                return
            }
            Log.d(TAG, "收到帖子详情响应：code=${detailResponse.code}, message=${detailResponse.message}")
            if (detailResponse.isSuccess()) {
                activity.postDetail = detailResponse.data
                if (activity.postDetail == null) {
                    Log.e(TAG, "帖子详情数据为空")
                    Toast.makeText(activity, "帖子不存在或已被删除", Toast.LENGTH_SHORT).show()
                    return
                }
                activity.setupVideo()
                activity.setupUserInfo()
                activity.setupActions()
                // The comment field is wired only after a successful load, so the comment input
                // popup cannot open before post data exists.
                val etComment = activity.findViewById<TextView>(R.id.et_comment)
                etComment.setOnClickListener { activity.showCommentInputPopup() }
            } else {
                Log.e(TAG, "帖子详情业务处理失败：code=${detailResponse.code}, message=${detailResponse.message}")
                val code = detailResponse.code
                val message = detailResponse.message
                // Matches by code or by message text. For example, code 500 with a message
                // containing "400" or the alien phrase still leads to the error page. On this path
                // the error page also receives userId.
                if (code == 400 || message.contains("400") || message.contains("作者被外星人抓走了")) {
                    Log.d(TAG, "检测到400错误，跳转到错误页面")
                    ErrorPageActivity.start(activity, detailResponse.message, userId)
                    activity.finish()
                } else {
                    Toast.makeText(activity, "加载失败：${detailResponse.message}", Toast.LENGTH_SHORT).show()
                }
                return
            }
        } else {
            Log.e(TAG, "帖子详情请求失败：HTTP ${response.code()} - ${response.message()}")
            Log.e(TAG, "请求URL：${call.request().url}")
            Log.e(TAG, "请求参数：$request")
            if (response.code() == 400) {
                // The HTTP 400 error body is parsed as JSON for its message field. An empty body,
                // non-JSON text or a missing field all fall back to the default phrase;
                // {"message":"x"} yields "x".
                val errorMessage = try {
                    val errorBody = response.errorBody()?.string()
                    if (!errorBody.isNullOrEmpty()) {
                        val json = JSONObject(errorBody)
                        json.optString("message", "糟糕! 作者被外星人抓走了, 再看看吧...")
                    } else {
                        "糟糕! 作者被外星人抓走了, 再看看吧..."
                    }
                } catch (e: Exception) {
                    "糟糕! 作者被外星人抓走了, 再看看吧..."
                }
                ErrorPageActivity.start(activity, errorMessage)
                activity.finish()
            } else {
                Toast.makeText(activity, "加载失败：${response.code()}", Toast.LENGTH_SHORT).show()
            }
        }
    }
    /**
     * Network or conversion failures leave the screen unchanged apart from a toast showing the
     * exception message.
     */
    override fun onFailure(call: Call<PostDetailResponse>, t: Throwable) {
        Log.e(TAG, "帖子详情请求异常", t)
        Log.e(TAG, "请求URL：${call.request().url}")
        Log.e(TAG, "请求参数：$request")
        Toast.makeText(activity, "加载失败：${t.message}", Toast.LENGTH_SHORT).show()
    }
}
