/*
 * Handles the answer to a like or unlike request for one comment in PostDetailActivity's comment
 * list. An HTTP error, an empty body, a business code other than 200 or a transport failure each
 * put the comment back to its pre-request state and refresh its row by position. Success only logs
 * and shows a toast. The comment object and position are fixed at construction, so they must still
 * match the adapter's row when the answer arrives.
 */
package com.quanoto.pet.ui.module.community.ui

import android.util.Log
import android.widget.Toast
import com.quanoto.pet.ui.module.community.api.ApiResponse
import com.quanoto.pet.ui.module.community.model.Comment
import com.quanoto.pet.ui.module.community.model.LikeCommentRequest
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * On any failure the comment's like state and count are restored to
 * [currentLikeStatus], the state before the request.
 */
class CommentLikeCallback(
    private val request: LikeCommentRequest,
    private val comment: Comment,
    private val currentLikeStatus: Boolean,
    private val activity: PostDetailActivity,
    private val position: Int
) : Callback<ApiResponse<Any>> {

    override fun onResponse(call: Call<ApiResponse<Any>>, response: Response<ApiResponse<Any>>) {
        if (!response.isSuccessful) {
            Log.e("PostDetailActivity", """
                评论点赞操作失败：
                HTTP状态码：${response.code()}
                错误信息：${response.message()}
                请求URL：${call.request().url}
                请求参数：$request
            """.trimIndent())
            // The rollback reverses a one-step count change. If currentLikeStatus is true and
            // likeCount is 4, isLiked becomes true and the count becomes 5; if it is false and the
            // count is 5, the count becomes 4.
            comment.isLiked = currentLikeStatus
            comment.likeCount = if (currentLikeStatus) comment.likeCount + 1 else comment.likeCount - 1
            // The "like_status_changed" payload reaches the adapter's payload bind for this row
            // only.
            activity.commentAdapter.notifyItemChanged(position, "like_status_changed")
            Toast.makeText(activity, "操作失败：网络错误 ${response.code()}", Toast.LENGTH_SHORT).show()
            return
        }

        val body = response.body()
        if (body == null) {
            Log.e("PostDetailActivity", "评论点赞操作失败：响应体为空")
            comment.isLiked = currentLikeStatus
            comment.likeCount = if (currentLikeStatus) comment.likeCount + 1 else comment.likeCount - 1
            activity.commentAdapter.notifyItemChanged(position, "like_status_changed")
            Toast.makeText(activity, "操作失败：响应数据为空", Toast.LENGTH_SHORT).show()
            return
        }

        Log.d("PostDetailActivity", """
            评论点赞操作响应：
            code=${body.code}
            message=${body.message}
            data=${body.data}
            操作类型：${if (!currentLikeStatus) "点赞" else "取消点赞"}
        """.trimIndent())

        // Only code 200 counts as success. Any other code rolls back and shows the server message,
        // or a generic text when that message is null.
        if (body.code != 200) {
            Log.e("PostDetailActivity", "评论点赞操作失败：${body.message}")
            comment.isLiked = currentLikeStatus
            comment.likeCount = if (currentLikeStatus) comment.likeCount + 1 else comment.likeCount - 1
            activity.commentAdapter.notifyItemChanged(position, "like_status_changed")
            Toast.makeText(activity, body.message ?: "操作失败", Toast.LENGTH_SHORT).show()
            return
        }

        // On success the comment keeps the isLiked and likeCount it already holds. The toast
        // prefers the server message; otherwise it uses like wording when currentLikeStatus was
        // false and unlike wording when it was true.
        Log.d("PostDetailActivity", "评论点赞UI更新完成：点赞状态=${comment.isLiked}, 点赞数=${comment.likeCount}")
        val toastMessage = body.message ?: if (!currentLikeStatus) "点赞成功" else "取消点赞成功"
        Toast.makeText(activity, toastMessage, Toast.LENGTH_SHORT).show()
    }

    override fun onFailure(call: Call<ApiResponse<Any>>, t: Throwable) {
        Log.e("PostDetailActivity", """
            评论点赞操作异常：
            异常信息：${t.message}
            异常堆栈：${t.stackTraceToString()}
            请求URL：${call.request().url}
            请求参数：$request
        """.trimIndent())
        comment.isLiked = currentLikeStatus
        comment.likeCount = if (currentLikeStatus) comment.likeCount + 1 else comment.likeCount - 1
        activity.commentAdapter.notifyItemChanged(position, "like_status_changed")
        Toast.makeText(activity, "操作失败：${t.message}", Toast.LENGTH_SHORT).show()
    }
}
