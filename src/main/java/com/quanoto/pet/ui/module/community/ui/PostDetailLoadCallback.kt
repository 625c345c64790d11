/*
 * Turns the reply to a post-detail request into screen state on PostDetailActivity. Failures stop
 * early. An HTTP 400 or a business 400 opens ErrorPageActivity and finishes the detail screen.
 * Other errors, an empty body or missing data only show a toast. On success it sets the status
 * tip, stores the detail and like count on the activity, and gives the author id to the comment
 * adapter. Then it calls updateUI, the share-icon update and, last, loadComments.
 */
package com.quanoto.pet.ui.module.community.ui

import android.widget.Toast
import com.quanoto.pet.R
import com.quanoto.pet.ui.module.community.model.PostDetailResponse
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 帖子详情加载Callback
 */
class PostDetailLoadCallback(
    private val request: com.quanoto.pet.ui.module.community.model.PostDetailRequest,
    private val activity: PostDetailActivity,
    private val requestUserId: String
) : Callback<PostDetailResponse> {

    override fun onResponse(call: Call<PostDetailResponse>, response: Response<PostDetailResponse>) {
        if (!response.isSuccessful) {
            android.util.Log.e("PostDetailActivity", "帖子详情请求失败：HTTP ${response.code()} - ${response.message()}")
            android.util.Log.e("PostDetailActivity", "请求URL：${call.request().url}")
            android.util.Log.e("PostDetailActivity", "请求参数：$request")
            
            // 检测400错误，直接使用响应状态码判断
            if (response.code() == 400) {
                // The default message is kept if the error body is empty, unreadable or lacks a
                // "message" field.
                var errorMessage = "糟糕! 作者被外星人抓走了, 再看看吧..."
                // 尝试从错误响应体中获取错误信息
                try {
                    // An OkHttp response body can be read only once, so the error text is taken a
                    // single time here. Any exception from reading or JSON parsing is swallowed
                    // and leaves the default text.
                    val errorBody = response.errorBody()?.string()
                    if (!errorBody.isNullOrEmpty()) {
                        val jsonObject = JSONObject(errorBody)
                        errorMessage = jsonObject.optString("message", "糟糕! 作者被外星人抓走了, 再看看吧...")
                    }
                } catch (e: Exception) {
                    // 如果解析失败，使用默认错误信息
                }
                // This path passes only the message, while the business-failure path below also
                // passes requestUserId. Finishing removes the detail screen, so only the error
                // page remains.
                ErrorPageActivity.start(activity, errorMessage)
                activity.finish()
            } else {
                // For non-400 HTTP errors the detail screen stays open and shows only the status
                // code.
                Toast.makeText(activity, "加载失败：${response.code()}", Toast.LENGTH_SHORT).show()
            }
            return
        }

        val body = response.body()
        // A successful HTTP reply with no body shows a toast and leaves the activity's state
        // untouched.
        if (body == null) {
            android.util.Log.e("PostDetailActivity", "帖子详情响应体为空")
            Toast.makeText(activity, "加载失败：响应数据为空", Toast.LENGTH_SHORT).show()
            return
        }

        android.util.Log.d("PostDetailActivity", "收到帖子详情响应：code=${body.code}, message=${body.message}")
        
        // The error page is chosen when any one of three tests matches: the code is 400, the
        // message contains "400", or the message contains the fixed alien text. For example, code
        // 500 with message "err 4001" still opens the error page, because the message contains
        // "400". Code 500 with "timeout" gets a toast instead.
        if (!body.isSuccess()) {
            android.util.Log.e("PostDetailActivity", "帖子详情业务处理失败：code=${body.code}, message=${body.message}")
            
            // 检测400错误
            if (body.code == 400 || body.message.contains("400") || body.message.contains("作者被外星人抓走了")) {
                android.util.Log.d("PostDetailActivity", "检测到400错误，跳转到错误页面")
                ErrorPageActivity.start(activity, body.message, requestUserId)
                activity.finish()
            } else {
                Toast.makeText(activity, "加载失败：${body.message}", Toast.LENGTH_SHORT).show()
            }
            return
        }

        val detail = body.data
        // If data is missing, postDetail is not assigned and no UI, adapter or comment-loading
        // call is made.
        if (detail == null) {
            android.util.Log.e("PostDetailActivity", "帖子详情数据为空")
            // 数据为空，显示帖子不存在
            Toast.makeText(activity, "帖子不存在或已被删除", Toast.LENGTH_SHORT).show()
            return
        }

        // 根据帖子状态显示/隐藏弹窗
        val layoutTip: android.widget.LinearLayout? = activity.findViewById(R.id.layout_post_status_tip)
        val tvStatusTip: android.widget.TextView? = activity.findViewById(R.id.tv_post_status_tip)
        
        // If either view is missing, the tip's visibility is left as it was and only an error is
        // logged.
        if (layoutTip != null && tvStatusTip != null) {
            // Status 2, 3 and 5 each show the tip with their own text. Every other status hides it
            // with GONE, so no space is kept for it.
            when (detail.status) {
                2 -> {
                    // 审核中
                    android.util.Log.d("PostDetailActivity", "status==2, 显示审核中弹窗")
                    layoutTip.visibility = android.view.View.VISIBLE
                    tvStatusTip.text = "您发布的内容审核正在审核中，仅您自己可见"
                }
                3 -> {
                    // 未通过
                    android.util.Log.d("PostDetailActivity", "status==3, 显示未通过弹窗")
                    layoutTip.visibility = android.view.View.VISIBLE
                    tvStatusTip.text = "您发布的内容审核未通过，仅您自己可见"
                }
                5 -> {
                    // 下架
                    android.util.Log.d("PostDetailActivity", "status==5, 显示下架弹窗")
                    layoutTip.visibility = android.view.View.VISIBLE
                    tvStatusTip.text = "您发布的内容因违反平台规定，已被下架"
                }
                else -> {
                    // 其他状态不显示弹窗
                    android.util.Log.d("PostDetailActivity", "status==${detail.status}, 隐藏弹窗")
                    layoutTip.visibility = android.view.View.GONE
                }
            }
        } else {
            android.util.Log.e("PostDetailActivity", "帖子状态提示布局或文本控件未找到，无法显示帖子状态提示")
        }
        
        // trimMargin strips each line up to and including the leading '|', so the log shows one
        // field per line.
        android.util.Log.d("PostDetailActivity", """
            |帖子详情数据：
            |ID: ${detail.communityId}
            |用户ID: ${detail.userId}
            |昵称: ${detail.nickName}
            |头像: ${detail.profileUrl}
            |标题: ${detail.title}
            |内容: ${detail.content}
            |封面: ${detail.coverUrl}
            |附件数量: ${detail.attachments.size}
            |附件列表: ${detail.attachments}
            |话题数量: ${detail.topics.size}
            |话题列表: ${detail.topics}
            |浏览数: ${detail.browseCount}
            |点赞数: ${detail.likeCount}
            |收藏数: ${detail.collectCount}
            |评论数: ${detail.commentCount}
            |推荐数: ${detail.recommendCount}
            |转发数: ${detail.forwardCount}
            |分享数: ${detail.shareCount}
            |状态: ${detail.status}
            |是否置顶: ${detail.isTopping}
            |IP: ${detail.createIp}
            |省份: ${detail.createProvince}
            |城市: ${detail.createCity}
            |发布时间: ${detail.createTime}
            |是否关注: ${detail.isUserFocus}
            |是否点赞: ${detail.isCommunityLike}
            |是否收藏: ${detail.isCommunityCollect}
            |是否评论点赞: ${detail.isCommentLike}
        """.trimMargin())

        // The detail and like count are stored on the activity before updateUI runs. The adapter
        // gets the author id before loadComments is called last.
        activity.postDetail = detail
        activity.currentLikeCount = detail.likeCount
        // 设置帖子作者ID
        activity.commentAdapter.setPostAuthorId(detail.userId)
        activity.updateUI(detail)
        // 更新发布者的分享图标
        activity.updateShareIconForOwner()
        // 自动加载评论列表
        activity.loadComments()
    }

    /**
     * A network or conversion failure never opens the error page. It logs the URL and request and
     * shows the throwable's message.
     */
    override fun onFailure(call: Call<PostDetailResponse>, t: Throwable) {
        android.util.Log.e("PostDetailActivity", "帖子详情请求异常", t)
        android.util.Log.e("PostDetailActivity", "请求URL：${call.request().url}")
        android.util.Log.e("PostDetailActivity", "请求参数：$request")
        Toast.makeText(activity, "加载失败：${t.message}", Toast.LENGTH_SHORT).show()
    }
}
