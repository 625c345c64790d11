/*
 * Passes the current post's id, title, content and an optional bitmap to the chat share helper. If
 * postDetail is null, the id and content become the string "null" and the title is null.
 */
package com.quanoto.pet.ui.module.community.ui

import android.graphics.Bitmap
import com.quanoto.pet.ui.module.chat.ShareHelp
import com.quanoto.pet.util.wx.ShareUtils

/**
 * 分享帖子
 */
internal fun shareCommunityPost(activity: PostDetailActivity, shareBmp: Bitmap?) {
    ShareHelp.chantShare(
        activity,
        activity.postDetail?.communityId.toString(),
        ShareUtils.ShareFrom.CONTENT_COMMUNITY,
        activity.postDetail?.title,
        activity.postDetail?.content.toString(),
        shareBmp
    )
}
