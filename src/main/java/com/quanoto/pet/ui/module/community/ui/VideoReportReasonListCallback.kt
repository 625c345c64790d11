/*
 * Fills the report reason adapter from the reason list request; only a 2xx reply with body code
 * 200 updates it.
 */
package com.quanoto.pet.ui.module.community.ui

import com.quanoto.pet.ui.module.community.model.ReportReasonListResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 举报原因列表回调
 */
class VideoReportReasonListCallback(
    private val adapter: VideoDetailActivity.ReportReasonAdapter
) : Callback<ReportReasonListResponse> {

    override fun onResponse(call: Call<ReportReasonListResponse>, response: Response<ReportReasonListResponse>) {
        if (response.isSuccessful && response.body()?.code == 200) {
            // A null data field submits an empty list and clears the reasons; error replies and
            // failures leave the current list untouched.
            val list = response.body()?.data ?: emptyList()
            adapter.submitList(list)
        }
    }

    override fun onFailure(call: Call<ReportReasonListResponse>, t: Throwable) {
    }
}
