/*
 * Handles the reply to a reply posted from a popup with an input field. Each outcome is posted to
 * the UI thread through runOnUiThread and routed to one of three static handlers. Success shows a
 * toast, hides the keyboard, closes the popup and reloads the post detail. A rejected reply or a
 * network failure only shows a toast and leaves the popup open.
 */
package com.quanoto.pet.ui.module.community.ui

import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.Toast
import com.quanoto.pet.ui.module.community.api.ApiResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 回复弹窗Callback
 */
class ReplyPopupCallback(
    private val activity: PostDetailActivity,
    private val etPopup: EditText,
    private val popupWindow: PopupWindow
) : Callback<ApiResponse<Any>> {

    override fun onResponse(call: Call<ApiResponse<Any>>, response: Response<ApiResponse<Any>>) {
        if (response.isSuccessful && response.body()?.code == 200) {
            // Success needs both HTTP 2xx and body code 200. A 2xx reply with any other code goes
            // to handleReplyError.
            activity.runOnUiThread { handleReplySuccess(activity, etPopup, popupWindow) }
        } else {
            activity.runOnUiThread { handleReplyError(activity, response) }
        }
    }

    override fun onFailure(call: Call<ApiResponse<Any>>, t: Throwable) {
        activity.runOnUiThread { handleReplyFailure(activity, t) }
    }

    companion object {
        /**
         * 处理回复成功
         */
        @JvmStatic
        fun handleReplySuccess(
            activity: PostDetailActivity,
            etPopup: EditText,
            popupWindow: PopupWindow
        ) {
            Toast.makeText(activity, "回复成功", Toast.LENGTH_SHORT).show()
            // 隐藏键盘
            val imm =
                activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // The keyboard is hidden through the edit text's window token before the popup is
            // dismissed, while that window still exists.
            imm.hideSoftInputFromWindow(etPopup.windowToken, 0)
            popupWindow.dismiss()
            activity.loadPostDetail() // 刷新评论列表
        }

        /**
         * 处理回复错误
         */
        @JvmStatic
        fun handleReplyError(
            activity: PostDetailActivity,
            response: Response<ApiResponse<Any>>
        ) {
            // For non-2xx replies the body is null, so the fixed "回复失败" text is used.
            Toast.makeText(activity, response.body()?.message ?: "回复失败", Toast.LENGTH_SHORT).show()
        }

        /**
         * 处理回复失败
         */
        @JvmStatic
        fun handleReplyFailure(
            activity: PostDetailActivity,
            t: Throwable
        ) {
            Toast.makeText(activity, "回复失败: ${t.message}", Toast.LENGTH_SHORT).show()
        }
    }
}
