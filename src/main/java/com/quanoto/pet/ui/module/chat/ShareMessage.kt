/*
 * Shares a chat message to WeChat as a link built from its messageId. The description and an
 * optional thumbnail are chosen by uiType. It then reports the share to Umeng with the content
 * type and the channel.
 */
package com.quanoto.pet.ui.module.chat

import android.content.Context
import android.graphics.Bitmap

import com.quanoto.pet.R
import com.quanoto.pet.bean.chat.MessageItem
import com.quanoto.pet.bean.chat.UIType
import com.quanoto.pet.infra.common.App
import com.quanoto.pet.sdk.umeng.UmengInitHelper
import com.quanoto.pet.util.GlideUtils
import com.quanoto.pet.util.wx.ShareUtils
import com.quanoto.pet.util.wx.WxUtils

import java.util.HashMap

suspend fun shareMessage(context: Context, message: MessageItem, scene: Int) {
    // Any uiType other than 22 or 23 keeps this default text and shares with no thumbnail.
    var content = context.getString(R.string.share_content_default)
    var thumbBitmap: Bitmap? = null

    // 22 shares the message text with its cover, 23 a thumbnail of the media itself
    when (message.uiType) {
        22 -> {
            content = message.content ?: ""
            val coverUrl = message.mediaObj?.coverUrl
            if (coverUrl != null) {
                thumbBitmap = GlideUtils.glideWithThumbBitmap(coverUrl)
            }
        }

        23 -> {
            val url = message.mediaObj?.url
            if (url != null) {
                thumbBitmap = GlideUtils.glideWithThumbBitmap(
                    url,
                    true
                )
            }
        }
    }

    // The messageId is appended straight after imH5Url, with no separator added.
    val newUrl = ShareUtils.imH5Url + message.messageId
    val title = context.getString(R.string.share_title_im)
    WxUtils.shareURL(context, newUrl, title, content, thumbBitmap, scene)

    UmengInitHelper.onEvent(
        App.getContext(),
        "Share_button",
        HashMap<String, String>().apply {
            // Only TYPE_RECEIVE_VIDEO is reported as video; every other uiType is reported as
            // text.
            put("content_type", if (message.uiType == UIType.TYPE_RECEIVE_VIDEO) "video" else "text")
            // scene 0 is reported as WeChat chat and any other value as moments, the same scene
            // that was passed to shareURL.
            put("share_channel", if (scene == 0) "wechat_chat" else "wechat_moment")
        }
    )
}
