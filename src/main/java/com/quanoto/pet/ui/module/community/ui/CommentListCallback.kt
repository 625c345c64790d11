/*
 * Handles the comment list response for PostDetailActivity. The checks run in order: HTTP status,
 * a non-null body, body.isSuccess, then non-null data. The first check that fails logs, shows a
 * toast and stops, leaving the adapter unchanged. When all checks pass, each row is converted with
 * toComment and the list is handed to the comment adapter's setData on the UI thread.
 */
package com.quanoto.pet.ui.module.community.ui

import android.util.Log
import android.widget.Toast
import com.quanoto.pet.ui.module.community.model.CommentListData
import com.quanoto.pet.ui.module.community.model.CommentListRequest
import com.quanoto.pet.ui.module.community.model.CommentListResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CommentListCallback(
    private val request: CommentListRequest,
    private val activity: PostDetailActivity
) : Callback<CommentListResponse> {

    override fun onResponse(call: Call<CommentListResponse>, response: Response<CommentListResponse>) {
        if (!response.isSuccessful) {
            Log.e("PostDetailActivity", "评论列表请求失败：HTTP ${response.code()} - ${response.message()}")
            Log.e("PostDetailActivity", "请求URL：${call.request().url}")
            Log.e("PostDetailActivity", "请求参数：$request")
            Toast.makeText(activity, "加载评论失败：${response.code()}", Toast.LENGTH_SHORT).show()
            return
        }
        val body = response.body()
        if (body == null) {
            Log.e("PostDetailActivity", "评论列表响应体为空")
            Toast.makeText(activity, "加载评论失败：响应数据为空", Toast.LENGTH_SHORT).show()
            return
        }
        Log.d("PostDetailActivity", "收到评论列表响应：code=${body.code}, message=${body.message}")
        if (!body.isSuccess) {
            Log.e("PostDetailActivity", "评论列表业务处理失败：code=${body.code}, message=${body.message}")
            Toast.makeText(activity, "加载评论失败：${body.message}", Toast.LENGTH_SHORT).show()
            return
        }
        val commentListData = body.data
        // A null data block is reported to the user as "no comments" rather than as a load error.
        if (commentListData == null) {
            Log.e("PostDetailActivity", "评论列表数据为空")
            Toast.makeText(activity, "暂无评论", Toast.LENGTH_SHORT).show()
            return
        }
        Log.d("PostDetailActivity", "成功获取评论列表：total=${commentListData.total}, hasNext=${commentListData.hasNext}")
        Log.d("PostDetailActivity", "评论数据：${commentListData.rows}")
        // runOnUiThread runs the block at once if the call is already on the main thread and
        // otherwise posts it there, so the adapter is only touched on that thread.
        activity.runOnUiThread {
            applyComments(commentListData, activity)
        }
    }

    /**
     * A transport failure passes the Throwable to Log.e, so the stack trace is logged, and shows
     * its message in the toast.
     */
    override fun onFailure(call: Call<CommentListResponse>, t: Throwable) {
        Log.e("PostDetailActivity", "评论列表请求异常", t)
        Log.e("PostDetailActivity", "请求URL：${call.request().url}")
        Log.e("PostDetailActivity", "请求参数：$request")
        Toast.makeText(activity, "加载评论失败：${t.message}", Toast.LENGTH_SHORT).show()
    }

    /**
     * Rows are mapped in order, so the adapter receives the comments in the order the server
     * returned them.
     */
    private fun applyComments(commentListData: CommentListData, activity: PostDetailActivity) {
        activity.commentAdapter.setData(commentListData.rows.map { it.toComment() })
    }
}
