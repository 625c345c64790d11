/*
 * Holds one community post as Gson reads it from JSON, with each field bound to the key named in
 * its @SerializedName. toPetPost copies it into the shared PetPost model so the post can be
 * handled like any other PetPost.
 */
package com.quanoto.pet.ui.module.community.model

import com.google.gson.annotations.SerializedName

/**
 * isCommunityLike stays an Int flag rather than a Boolean and is passed to PetPost unchanged.
 */
data class OthersHomePageCommunityItem(
    @SerializedName("communityId") val communityId: Int,  // 社区内容ID
    @SerializedName("isCommunityLike") val isCommunityLike: Int,  // 是否点赞
    @SerializedName("userId") val userId: String,  // 用户ID
    @SerializedName("nickName") val nickName: String,  // 作者的昵称
    @SerializedName("profileUrl") val profileUrl: String,  // 作者的头像路径
    @SerializedName("title") val title: String,  // 标题
    @SerializedName("type") val type: Int,  // 类型
    @SerializedName("coverUrl") val coverUrl: String,  // 文件路径
    @SerializedName("fileWidth") val fileWidth: Int,  // 文件的宽
    @SerializedName("fileHeight") val fileHeight: Int,  // 文件的高
    @SerializedName("browseCount") val browseCount: Int,  // 浏览次数
    @SerializedName("likeCount") val likeCount: Int,  // 点赞次数
    @SerializedName("collectCount") val collectCount: Int,  // 收藏次数
    @SerializedName("commentCount") val commentCount: Int,  // 评论次数
    @SerializedName("recommendCount") val recommendCount: Int,  // 推荐次数
    @SerializedName("forwardCount") val forwardCount: Int,  // 转发次数
    @SerializedName("shareCount") val shareCount: Int,  // 分享次数
) {
    // 转换为 PetPost，未传的字段使用 PetPost 的默认值
    fun toPetPost(): PetPost {
        // communityId goes from Int to String, so 42 becomes "42". Of the seven counters, only
        // likeCount is copied. Browse, collect, comment, recommend, forward and share counts are
        // dropped here.
        return PetPost(
            communityId = communityId.toString(),
            isCommunityLike = isCommunityLike,
            userId = userId,
            nickName = nickName,
            profileUrl = profileUrl,
            title = title,
            type = type,
            coverUrl = coverUrl,
            fileWidth = fileWidth,
            fileHeight = fileHeight,
            likeCount = likeCount  // 他人主页图文不包含评论列表
        )
    }
}
