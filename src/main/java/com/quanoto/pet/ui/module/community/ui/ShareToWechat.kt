/*
 * Extension on VideoDetailActivity that passes the current post's id, title, content and an
 * optional bitmap to ShareHelp.chantShare as community content. It then reloads post detail one
 * second later on the main thread.
 */
package com.quanoto.pet.ui.module.community.ui

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper

import com.quanoto.pet.ui.module.chat.ShareHelp
import com.quanoto.pet.util.wx.ShareUtils

/**
 * 跳转到微信分享
 */
internal fun VideoDetailActivity.shareToWechat(shareBmp: Bitmap?) {
    // If postDetail is null, id and desc become the text "null" through toString, while title
    // stays null.
    ShareHelp.chantShare(
        context = this,
        id = postDetail?.communityId.toString(),  // ✅ 要求 String
        from = ShareUtils.ShareFrom.CONTENT_COMMUNITY,
        title = postDetail?.title,                    // 可空
        desc = postDetail?.content.toString(),
        shareBmp = shareBmp
    )
    Handler(Looper.getMainLooper()).postDelayed({
        refreshPostDetail()
    }, 1000)
}
