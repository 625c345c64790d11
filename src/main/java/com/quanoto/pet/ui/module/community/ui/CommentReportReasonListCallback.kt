/*
 * Loads report reasons from a Retrofit reply into the adapter it was built with; non-200 replies
 * and failed calls leave the adapter untouched.
 */
package com.quanoto.pet.ui.module.community.ui

import com.quanoto.pet.ui.module.community.model.ReportReasonListResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 评论举报原因列表回调（Retrofit Callback）
 */
class CommentReportReasonListCallback(
    private val adapter: PostDetailActivity.ReportReasonAdapter
) : Callback<ReportReasonListResponse> {

    override fun onResponse(
        call: Call<ReportReasonListResponse>,
        response: Response<ReportReasonListResponse>
    ) {
        if (response.isSuccessful && response.body()?.code == 200) {
            // A body whose data is null is passed on as an empty list, so submitList never
            // receives null.
            adapter.submitList(response.body()?.data ?: emptyList())
        }
    }

    override fun onFailure(
        call: Call<ReportReasonListResponse>,
        t: Throwable
    ) {
        // 加载失败时不做处理
    }
}
