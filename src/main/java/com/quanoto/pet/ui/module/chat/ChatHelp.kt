/*
 * Opens a WeChat share sheet for chat, topic, user homepage and community post content, and keeps
 * the status widgets of chat rows in step with a MessageItem's status. chantShare picks an H5 link
 * from the share source and builds the dialog. On either share button it hands the link to
 * WxUtils, then reports the share to the server through one of three private API helpers. Those
 * helpers each enqueue a Retrofit call and only log the outcome, so a failed report never changes
 * what the user sees. The three show helpers are independent and can be called in any order while
 * binding a row.
 */
package com.quanoto.pet.ui.module.chat

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.quanoto.netlib.TokenManager
import com.quanoto.pet.R
import com.quanoto.pet.bean.chat.MessageItem
import com.quanoto.pet.bean.chat.MsgStatus
import com.quanoto.pet.ui.module.community.api.NetworkService
import com.quanoto.pet.ui.module.community.model.ShareCommunityDetailRequest
import com.quanoto.pet.ui.module.community.model.ShareCommunityDetailResponse
import com.quanoto.pet.ui.module.community.model.ShareCommunityTopicRequest
import com.quanoto.pet.ui.module.community.model.ShareCommunityTopicResponse
import com.quanoto.pet.ui.module.community.model.ShareUserHomepageRequest
import com.quanoto.pet.ui.module.community.model.ShareUserHomepageResponse
import com.quanoto.pet.util.wx.ShareUtils
import com.quanoto.pet.util.wx.ShareUtils.ShareFrom
import com.quanoto.pet.util.wx.WxUtils
import com.quanoto.pet.widdget.dialog.share.ShareBottomSheetDialog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A stateless singleton: every function takes the context or views it needs, so it can be called
 * from any chat or community screen.
 */
object ChatHelp {
    /**
     * 调用分享社区帖子详情接口
     * @param context 上下文
     * @param communityId 社区帖子ID
     */
    private fun callShareCommunityDetailApi(context: Context, communityId: String) {
        // The post id is sent as given, unlike the topic helper, which converts its id to an Int.
        val request = ShareCommunityDetailRequest(communityId = communityId)
        Log.d("ChatHelp", "开始调用分享社区帖子详情接口，communityId: $communityId")
        val networkService = NetworkService.getInstance(context)
        val call = networkService.apiService.shareCommunityDetail(request)
        // enqueue returns at once and the callbacks run later, so the share dialog never waits on
        // this report.
        call.enqueue(object : Callback<ShareCommunityDetailResponse> {
            override fun onResponse(call: Call<ShareCommunityDetailResponse>, response: Response<ShareCommunityDetailResponse>) {
                Log.d("ChatHelp", "分享社区帖子详情接口响应: code=${response.code()}, isSuccessful=${response.isSuccessful}")
                Log.d("ChatHelp", "分享社区帖子详情接口响应体: ${response.body()}")

                // Success needs both a 2xx HTTP status and a body whose own code is 200. A 2xx
                // reply with a missing body or another code goes to the failure log.
                if (response.isSuccessful && response.body()?.code == 200) {
                    Log.d("ChatHelp", "分享社区帖子详情成功")
                } else {
                    Log.d("ChatHelp", "分享社区帖子详情失败: code=${response.body()?.code}, message=${response.body()?.message}")
                }
            }

            // Retrofit calls this for transport problems such as no connection or a timeout. Error
            // HTTP statuses arrive in onResponse instead.
            override fun onFailure(call: Call<ShareCommunityDetailResponse>, t: Throwable) {
                Log.e("ChatHelp", "分享社区帖子详情接口网络错误: ${t.message}", t)
            }
        })
    }

    /**
     * 调用分享话题接口
     * @param context 上下文
     * @param topicIdString 话题ID
     */
    private fun callShareCommunityTopicApi(context: Context, topicIdString: String) {
        // A non-numeric id becomes 0 instead of throwing. For example, "42" sends 42 and "abc"
        // sends 0.
        val topicId = topicIdString.toIntOrNull() ?: 0
        val request = ShareCommunityTopicRequest(topicId = topicId)
        Log.d("ChatHelp", "开始调用分享话题接口，topicId: $topicIdString")
        val networkService = NetworkService.getInstance(context)
        val call = networkService.apiService.shareCommunityTopic(request)
        call.enqueue(object : Callback<ShareCommunityTopicResponse> {
            override fun onResponse(call: Call<ShareCommunityTopicResponse>, response: Response<ShareCommunityTopicResponse>) {
                Log.d("ChatHelp", "分享话题接口响应: code=${response.code()}, isSuccessful=${response.isSuccessful}")
                Log.d("ChatHelp", "分享话题接口响应体: ${response.body()}")

                if (response.isSuccessful && response.body()?.code == 200) {
                    Log.d("ChatHelp", "分享话题成功")
                } else {
                    Log.d("ChatHelp", "分享话题失败: code=${response.body()?.code}, message=${response.body()?.message}")
                }
            }

            override fun onFailure(call: Call<ShareCommunityTopicResponse>, t: Throwable) {
                Log.e("ChatHelp", "分享话题接口网络错误: ${t.message}", t)
            }
        })
    }

    /**
     * 调用分享他人主页接口
     * @param context 上下文
     * @param shareUserId 被分享的用户ID
     */
    private fun callShareUserHomepageApi(context: Context, shareUserId: String) {
        // 从Token获取当前用户ID
        val tokenManager = TokenManager.getInstance(context)
        // A null user id from TokenManager is replaced by an empty string, so the request is still
        // built and sent.
        val currentUserId = tokenManager.getUserId() ?: ""

        // userId is the current user doing the share, and shareUserId is the user whose homepage
        // is shared.
        val request = ShareUserHomepageRequest(userId = currentUserId, shareUserId = shareUserId)
        Log.d("ChatHelp", "开始调用分享他人主页接口，userId: $currentUserId, shareUserId: $shareUserId")
        val networkService = NetworkService.getInstance(context)
        val call = networkService.apiService.shareUserHomepage(request)
        call.enqueue(object : Callback<ShareUserHomepageResponse> {
            override fun onResponse(call: Call<ShareUserHomepageResponse>, response: Response<ShareUserHomepageResponse>) {
                Log.d("ChatHelp", "分享他人主页接口响应: code=${response.code()}, isSuccessful=${response.isSuccessful}")
                Log.d("ChatHelp", "分享他人主页接口响应体: ${response.body()}")

                if (response.isSuccessful && response.body()?.code == 200) {
                    Log.d("ChatHelp", "分享他人主页成功")
                } else {
                    Log.d("ChatHelp", "分享他人主页失败: code=${response.body()?.code}, message=${response.body()?.message}")
                }
            }

            override fun onFailure(call: Call<ShareUserHomepageResponse>, t: Throwable) {
                Log.e("ChatHelp", "分享他人主页接口网络错误: ${t.message}", t)
            }
        })
    }

    fun chantShare(context: Context, id: String, from: Int,
                   tiltle: String? = null, content: String? = null, shareBmp: Bitmap? = null) {
        // A null title or content falls back to a string resource. A non-null value passed by the
        // caller is kept as it is.
        var shareTitle: String = tiltle ?: context.getString(R.string.share_title_im)
        var shareDesc: String = content ?: context.getString(R.string.share_content_default)

        var sharePagePath: String
        // Starts as the general share URL and keeps that value when from matches none of the four
        // sources below.
        var shareH5Url = ShareUtils.shareUrl
        // 根据分享来源设置不同的路径和H5地址
        when (from) {
            ShareFrom.CONTENT_IM -> {
                // 聊天页面分享逻辑
                sharePagePath = ShareUtils.imPath
                // The id is appended to the base URL, so id "15" gives imH5Url followed by "15".
                shareH5Url = ShareUtils.imH5Url + id
            }

            ShareFrom.TOPIC -> {
                // 话题页面分享逻辑
                sharePagePath = ShareUtils.topicPath
                shareH5Url = ShareUtils.topicH5Url + id
            }

            ShareFrom.USER_HOME_PAGE -> {
                // 他人主页分享逻辑
                sharePagePath = ShareUtils.homepagePath
                shareH5Url = ShareUtils.homepageH5Url + id
            }

            ShareFrom.CONTENT_COMMUNITY -> {
                // 社区帖子分享逻辑
                sharePagePath = ShareUtils.communityPath
                shareH5Url = ShareUtils.communityH5Url + id
            }
        }

        // A new dialog is built and shown on each call. The listener captures this call's local
        // values, so a later call does not change a dialog that is already open.
        ShareBottomSheetDialog(context, listener = object : ShareBottomSheetDialog.OnShareClickListener {
            override fun onMomentsShare() {
                // The two handlers differ only in the last argument passed to shareURL (1 here, 0
                // in onWechatShare) and otherwise run the same steps.
                WxUtils.shareURL(context, shareH5Url, shareTitle, shareDesc, shareBmp, 1)
                // 调用接口接口分享社区帖子详情
                if (from == ShareFrom.CONTENT_COMMUNITY) {
                    // The server report runs after the WeChat share is started and does not depend
                    // on its result. CONTENT_IM shares make no report call.
                    callShareCommunityDetailApi(context, id)
                } else if (from == ShareFrom.USER_HOME_PAGE) {
                    callShareUserHomepageApi(context, id)
                } else if (from == ShareFrom.TOPIC) {
                    callShareCommunityTopicApi(context, id)
                }
            }

            override fun onWechatShare() {
                WxUtils.shareURL(context, shareH5Url, shareTitle, shareDesc, shareBmp, 0)
                if (from == ShareFrom.CONTENT_COMMUNITY) {
                    callShareCommunityDetailApi(context, id)
                } else if (from == ShareFrom.USER_HOME_PAGE) {
                    callShareUserHomepageApi(context, id)
                } else if (from == ShareFrom.TOPIC) {
                    callShareCommunityTopicApi(context, id)
                }
            }
        }).show()
    }

    /**
     * 显示初始状态（发送中）
     */
    fun showInitState(item: MessageItem, progress: ProgressBar) {
        // Each branch sets the visibility explicitly, so a spinner left visible for an earlier
        // item is hidden again when the status differs.
        if (item.statusType == MsgStatus.TXT_INIT) {
            progress.visibility = View.VISIBLE
        } else {
            progress.visibility = View.GONE
        }
    }

    /**
     * 显示发送失败
     */
    fun showSendFail(item: MessageItem, llResend: LinearLayout, ivWarnings: ImageView) {
        // The resend row and the warning icon are shown or hidden together, and only MSG_SEND_FAIL
        // shows them.
        if (item.statusType == MsgStatus.MSG_SEND_FAIL) {
            llResend.visibility = View.VISIBLE
            ivWarnings.visibility = View.VISIBLE
        } else {
            ivWarnings.visibility = View.GONE
            llResend.visibility = View.GONE
        }
    }

    /**
     * 显示不分类标签
     */
    fun showUnRecognize(item: MessageItem, textView: TextView, ivError: ImageView) {
        if (item.statusType == MsgStatus.PARSE_FAIL) {
            textView.visibility = View.VISIBLE
            ivError.visibility = View.VISIBLE
            // Text is written only when the label is shown. In the else branch the old text stays
            // on the view but is hidden.
            textView.text = item.errContent
        } else {
            ivError.visibility = View.GONE
            textView.visibility = View.GONE
        }
    }
}
