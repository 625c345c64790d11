/*
 * Holds one comment as Gson reads it from JSON, with defaults so absent fields become empty text
 * or zero, and maps it to a Comment through toComment.
 */
package com.quanoto.pet.ui.module.community.model

import com.google.gson.annotations.SerializedName

import java.text.SimpleDateFormat
import java.util.Locale

data class CommentItem(
    @SerializedName("userId")
    val userId: String = "",
    @SerializedName("nickName")
    val nickName: String = "",
    @SerializedName("profileUrl")
    val profileUrl: String = "",
    @SerializedName("commentId")
    val commentId: Int = 0,
    @SerializedName("commentContent")
    val commentContent: String = "",
    @SerializedName("commentIp")
    val commentIp: String = "",
    @SerializedName("commentProvince")
    val commentProvince: String = "",
    @SerializedName("commentCity")
    val commentCity: String = "",
    @SerializedName("commentTime")
    val commentTime: String = "",
    @SerializedName("replyCount")
    val replyCount: Int = 0,
    @SerializedName("likeCount")
    val likeCount: Int = 0,
    @SerializedName("isCommentLike")
    val isCommentLike: String = "",
    @SerializedName("communityId")
    val communityId: Int = 0
) {
    /**
     * Turns the numeric ids into strings, converts commentTime to epoch milliseconds, and counts
     * the comment as liked only when isCommentLike is exactly "1" or "true".
     */
    fun toComment(): Comment {
        return Comment(
            id = commentId.toString(),
            userId = userId.toString(),
            communityId = communityId.toString(),
            username = nickName,
            avatar = profileUrl,
            content = commentContent,
            // Falls back to the current time when the timestamp cannot be parsed
            createTime = try {
                // A new formatter is built on each call, and with no zone set it reads the time in
                // the device's default time zone.
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                // The elvis covers a null result from parse, while text that does not match the
                // pattern throws and lands in the catch.
                sdf.parse(commentTime)?.time ?: System.currentTimeMillis()
            } catch (e: Exception) {
                System.currentTimeMillis()
            },
            likeCount = likeCount,
            isLiked = isCommentLike == "1" || isCommentLike == "true",
            commentCity = commentCity
        )
    }
}
