/*
 * Hands the reasons from a Retrofit reply to the adapter passed in, acting only on a successful
 * HTTP status with a body code of 200; a failed call changes nothing.
 */
package com.quanoto.pet.ui.module.community.ui

import com.quanoto.pet.ui.module.community.model.ReportReasonListResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 举报原因列表回调（Retrofit Callback）
 */
class ReportReasonListCallback(
    private val adapter: PostDetailActivity.ReportReasonAdapter
) : Callback<ReportReasonListResponse> {

    override fun onResponse(
        call: Call<ReportReasonListResponse>,
        response: Response<ReportReasonListResponse>
    ) {
        if (response.isSuccessful && response.body()?.code == 200) {
            // Null data becomes an empty list before submitList.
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
