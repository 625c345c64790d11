/*
 * Handles the server reply to a follow or unfollow request. The button label, its selected state
 * and the activity's cached postDetail change only when HTTP succeeds and the body code is 200. A
 * network failure only shows a toast.
 */
package com.quanoto.pet.ui.module.community.ui

import android.widget.TextView
import android.widget.Toast

import com.quanoto.pet.ui.module.community.api.ApiResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 关注按钮点击回调（支持关注和取消关注）
 */
class FollowToggleCallback(
    private val btnFollow: TextView,
    private val isCurrentlyFollowed: Boolean,
    private val activity: VideoDetailActivity
) : Callback<ApiResponse<Any>> {

    override fun onResponse(call: Call<ApiResponse<Any>>, response: Response<ApiResponse<Any>>) {
        // isCurrentlyFollowed is the state before the request. For example, true means an unfollow
        // succeeded: the label becomes the follow text, selection clears and isUserFocus becomes
        // 0. Non-200 replies change nothing and show no message.
        if (response.isSuccessful && response.body()?.code == 200) {
            // 更新按钮文字
            btnFollow.text = if (isCurrentlyFollowed) "关注" else "已关注"
            btnFollow.isSelected = !isCurrentlyFollowed
            // 更新本地缓存
            activity.postDetail = activity.postDetail?.copy(
                isUserFocus = if (isCurrentlyFollowed) 0 else 1
            )
        }
    }

    override fun onFailure(call: Call<ApiResponse<Any>>, t: Throwable) {
        Toast.makeText(
            activity,
            if (isCurrentlyFollowed) "取消关注失败，请检查网络连接" else "关注失败，请检查网络连接",
            Toast.LENGTH_SHORT
        ).show()
    }
}
