/*
 * Builds a share link for chat, topic, user-homepage or community content, shows a bottom-sheet
 * share dialog, and sends the link to WeChat chat or Moments when the user picks one. The
 * destination URL is fixed before the dialog opens, and both WeChat handlers capture it. After
 * handing the link to WxUtils, a handler may fire an asynchronous request that records the share
 * on the server, then reports the channel to the caller. The last three methods set message-row
 * views visible or gone from a MessageItem's status.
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
import com.quanoto.pet.util.wx.WxUtils
import com.quanoto.pet.widdget.dialog.share.ShareBottomSheetDialog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Stateless singleton. Every method gets what it needs from its arguments, so calls from different
 * screens do not interfere.
 */
object ShareHelp {


    /**
     * 调用分享社区帖子详情接口
     */
    private fun callShareCommunityDetailApi(context: Context, communityId: String) {
        // Built fresh on each share. The community id is sent as the raw string, unlike the topic
        // id, which is converted to a number.
        val request = ShareCommunityDetailRequest(
            communityId = communityId
        )
        
        Log.d("ChatHelp", "开始调用分享社区帖子详情接口，communityId: $communityId")
        
        // The call is queued and returns at once. Its outcome is only logged, and neither
        // chantShare nor its callback ever sees it. A null body fails the code == 200 check and
        // takes the failure branch.
        NetworkService.getInstance(context).apiService.shareCommunityDetail(request).enqueue(object : Callback<ShareCommunityDetailResponse> {
            override fun onResponse(call: Call<ShareCommunityDetailResponse>, response: Response<ShareCommunityDetailResponse>) {
                Log.d("ChatHelp", "分享社区帖子详情接口响应: code=${response.code()}, isSuccessful=${response.isSuccessful}")
                Log.d("ChatHelp", "分享社区帖子详情接口响应体: ${response.body()}")
                
                if (response.isSuccessful && response.body()?.code == 200) {
                    Log.d("ChatHelp", "分享社区帖子详情成功")
                } else {
                    Log.d("ChatHelp", "分享社区帖子详情失败: code=${response.body()?.code}, message=${response.body()?.message}")
                }
            }

            override fun onFailure(call: Call<ShareCommunityDetailResponse>, t: Throwable) {
                Log.e("ChatHelp", "分享社区帖子详情接口网络错误: ${t.message}", t)
            }
        })
    }

    /**
     * 调用分享话题接口
     */
    private fun callShareCommunityTopicApi(context: Context, topicId: String) {
        // A non-numeric id is sent as 0. For example, "42" becomes 42, but "42a" or "" becomes 0,
        // and the request is still sent.
        val request = ShareCommunityTopicRequest(
            topicId = topicId.toIntOrNull() ?: 0
        )
        
        Log.d("ChatHelp", "开始调用分享话题接口，topicId: $topicId")
        
        NetworkService.getInstance(context).apiService.shareCommunityTopic(request).enqueue(object : Callback<ShareCommunityTopicResponse> {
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
     */
    private fun callShareUserHomepageApi(context: Context, shareUserId: String) {
        // 从TokenManager获取当前登录用户的userId
        val currentUserId = TokenManager.getInstance(context).getUserId() ?: ""
        
        // If no user is logged in, getUserId's null becomes "". The request still goes out with an
        // empty userId.
        val request = ShareUserHomepageRequest(
            userId = currentUserId,
            shareUserId = shareUserId
        )
        
        Log.d("ChatHelp", "开始调用分享他人主页接口，userId: $currentUserId, shareUserId: $shareUserId")
        
        NetworkService.getInstance(context).apiService.shareUserHomepage(request).enqueue(object : Callback<ShareUserHomepageResponse> {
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

     /**
      * Both WeChat buttons share the same title, description, bitmap and URL. Title and
      * description fall back to string resources only when null, so an empty string is kept as
      * given.
      */
     fun chantShare(
        context: Context, 
        id: String, 
        from: Int, 
        title: String? = null,
        desc: String? = null,
        shareBmp: Bitmap? = null,
        showForward: Boolean = false,
        callback: ShareCallback? = null
    ) {
        // 如果没有传入标题，使用默认标题
        val shareTitle = title ?: context.getString(R.string.share_title_im)
        // 如果没有传入描述，使用默认描述
        val shareDesc = desc ?: context.getString(R.string.share_content_default)
        
        // 默认分享URL，其他来源类型拼接对应的H5地址和id
        var shareUrl = ShareUtils.shareUrl
        
        // 根据来源类型设置不同的分享路径和URL
        when (from) {
            // Each known source replaces the default URL with its H5 base plus the id. For
            // example, TOPIC with id "42" gives topicH5Url + "42". Any other value of from keeps
            // ShareUtils.shareUrl, and the id is not used in the link.
            ShareUtils.ShareFrom.CONTENT_IM -> {
                ShareUtils.imPath
                shareUrl = ShareUtils.imH5Url + id
            }
            ShareUtils.ShareFrom.TOPIC -> {
                ShareUtils.topicPath
                shareUrl = ShareUtils.topicH5Url + id
            }
            ShareUtils.ShareFrom.USER_HOME_PAGE -> {
                ShareUtils.homepagePath
                shareUrl = ShareUtils.homepageH5Url + id
            }
            ShareUtils.ShareFrom.CONTENT_COMMUNITY -> {
                ShareUtils.communityPath
                shareUrl = ShareUtils.communityH5Url + id
            }
        }
        
        // The listener closes over shareUrl, shareTitle and shareDesc, so they must be final
        // before the dialog is built. showForward is passed on to the dialog unchanged.
        val shareDialog = ShareBottomSheetDialog(context, showForward, object : ShareBottomSheetDialog.OnShareClickListener {
            // Order: open the WeChat share (scene 0), then report it to the server, then notify
            // the caller with channel 0. CONTENT_IM and unknown sources get no server report.
            override fun onWechatShare() {
                // 调用微信分享
                WxUtils.shareURL(
                    context = context,
                    pageUrl = shareUrl,
                    title = shareTitle,
                    desc = shareDesc,
                    shareBmp = shareBmp,
                    scene = 0  // 0=微信
                )
                
                // 根据from值调用对应的接口
                when (from) {
                    ShareUtils.ShareFrom.CONTENT_COMMUNITY -> {
                        callShareCommunityDetailApi(context, id)
                    }
                    ShareUtils.ShareFrom.USER_HOME_PAGE -> {
                        callShareUserHomepageApi(context, id)
                    }
                    ShareUtils.ShareFrom.TOPIC -> {
                        callShareCommunityTopicApi(context, id)
                    }
                }
                
                // Runs as soon as WxUtils.shareURL returns. It does not wait for the server report
                // queued above.
                callback?.shareResult(from,0)
            }

            // Same steps as the chat share, but with scene 1 and callback channel 1.
            override fun onMomentsShare() {
                // 调用朋友圈分享
                WxUtils.shareURL(
                    context = context,
                    pageUrl = shareUrl,
                    title = shareTitle,
                    desc = shareDesc,
                    shareBmp = shareBmp,
                    scene = 1  // 1=朋友圈
                )
                
                // 根据from值调用对应的接口
                when (from) {
                    ShareUtils.ShareFrom.CONTENT_COMMUNITY -> {
                        callShareCommunityDetailApi(context, id)
                    }
                    ShareUtils.ShareFrom.USER_HOME_PAGE -> {
                        callShareUserHomepageApi(context, id)
                    }
                    ShareUtils.ShareFrom.TOPIC -> {
                        callShareCommunityTopicApi(context, id)
                    }
                }
                
                // Channel 1 tells the caller the Moments button was chosen.
                callback?.shareResult(from,1)
            }

            // This button does nothing: no share, no server report and no callback.
            override fun onForwardPetCircle() {
            }
        })
        
        // Nothing is shared until the user taps a button. If the dialog is dismissed, no handler
        // runs and the callback is never called.
        shareDialog.show()
    }

    /**
     * Receives the source type given to chantShare and the channel: 0 for WeChat chat, 1 for
     * Moments. The default of 0 applies only to callers that leave it out.
     */
    interface ShareCallback {
        fun shareResult(from: Int,channel:Int=0)
    }

    /**
     * Both branches set visibility, so the result depends only on this item's status and not on
     * what the view showed before. The spinner shows only for TXT_INIT.
     */
    fun showInitState(item: MessageItem, progress: ProgressBar) {
        if (item.statusType == MsgStatus.TXT_INIT) {
            progress.visibility = View.VISIBLE
        } else {
            progress.visibility = View.GONE
        }
    }

    /**
     * The resend row and warning icon always change together. Both show only for MSG_SEND_FAIL and
     * are hidden for every other status.
     */
    fun showSendFail(item: MessageItem, llResend: LinearLayout, ivWarnings: ImageView) {
        if (item.statusType == MsgStatus.MSG_SEND_FAIL) {
            llResend.visibility = View.VISIBLE
            // 显示警告图标
            ivWarnings.visibility = View.VISIBLE
        } else {
            ivWarnings.visibility = View.GONE
            llResend.visibility = View.GONE
        }

    }

    /**
     * The error text is written only for PARSE_FAIL. In the other branch the TextView is hidden
     * but keeps whatever text it held before.
     */
    fun showUnRecognize(item: MessageItem, textView: TextView, ivError: ImageView) {
        if (item.statusType == MsgStatus.PARSE_FAIL){
            textView.visibility = View.VISIBLE
            // 显示警告图标
            ivError.visibility = View.VISIBLE
            // errContent is shown as given, with no fallback if it is empty.
            textView.text = item.errContent
        } else {
            ivError.visibility = View.GONE
            textView.visibility = View.GONE
        }
    }
}
