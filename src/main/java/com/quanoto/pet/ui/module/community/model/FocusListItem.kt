/*
 * Holds one focus list entry as Gson parses it and converts it to a PetPost through toPetPost.
 * Each field except source names its JSON key with @SerializedName, while source relies on Gson's
 * default of using the property name.
 */
package com.quanoto.pet.ui.module.community.model

import com.google.gson.annotations.SerializedName

/**
 * isCommunityLike is an Int, not a Boolean, and toPetPost copies it into PetPost unchanged.
 */
data class FocusListItem(
    @SerializedName("communityId")
    val communityId: Int,
    @SerializedName("isCommunityLike")
    val isCommunityLike: Int,
    @SerializedName("userId")
    val userId: String,
    @SerializedName("nickName")
    val nickName: String,
    @SerializedName("profileUrl")
    val profileUrl: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("type")
    val type: Int,
    val source: Int,
    @SerializedName("coverUrl")
    val coverUrl: String,
    @SerializedName("fileWidth")
    val fileWidth: Int,
    @SerializedName("fileHeight")
    val fileHeight: Int,
    @SerializedName("browseCount")
    val browseCount: Int,
    @SerializedName("likeCount")
    val likeCount: Int,
    @SerializedName("collectCount")
    val collectCount: Int,
    @SerializedName("commentCount")
    val commentCount: Int,
    @SerializedName("recommendCount")
    val recommendCount: Int,
    @SerializedName("forwardCount")
    val forwardCount: Int,
    @SerializedName("shareCount")
    val shareCount: Int
) {
    /**
     * 转换为 PetPost 对象
     */
    fun toPetPost(): PetPost {
        // Only part of the data carries over: communityId becomes text, so 42 becomes "42",
        // likeCount is the only counter kept, and images holds just the cover as its one element.
        return PetPost(
            communityId = communityId.toString(),
            isCommunityLike = isCommunityLike,
            userId = userId,
            nickName = nickName,
            profileUrl = profileUrl,
            title = title,
            type = type,
            source = source,
            coverUrl = coverUrl,
            fileWidth = fileWidth,
            fileHeight = fileHeight,
            likeCount = likeCount,
            images = listOf(coverUrl)
        )
    }
}
