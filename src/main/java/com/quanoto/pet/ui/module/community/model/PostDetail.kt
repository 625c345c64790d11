/*
 * Holds one community post's detail as parsed from JSON keys named by the SerializedName tags, and
 * is Parcelable so it can be passed between Android components. Every parameter has a default, so
 * a key absent from the JSON keeps its default value. The yes/no states are stored as integer
 * codes, and the getters at the end turn them into booleans. Only the like and collect codes are
 * var, so they can be changed in place after loading.
 */
package com.quanoto.pet.ui.module.community.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 帖子详情
 */
@Parcelize
data class PostDetail(
    @SerializedName("communityId")
    val communityId: Int = 0,
    
    @SerializedName("userId")
    val userId: String = "",
    
    @SerializedName("nickName")
    val nickName: String = "",
    
    @SerializedName("profileUrl")
    val profileUrl: String = "",
    
    @SerializedName("categoryId")
    val categoryId: Int = 0,
    
    @SerializedName("title")
    val title: String = "",
    
    val content: String = "",
    
    @SerializedName("attachment")
    val attachments: List<Attachment> = emptyList(),
    
    @SerializedName("topicOutputs")
    val topics: List<Topic> = emptyList(),
    
    @SerializedName("coverUrl")
    val coverUrl: String = "",
    
    @SerializedName("browseCount")
    val browseCount: Int = 0,
    
    @SerializedName("likeCount")
    val likeCount: Int = 0,
    
    @SerializedName("collectCount")
    val collectCount: Int = 0,
    
    @SerializedName("commentCount")
    val commentCount: Int = 0,
    
    @SerializedName("recommendCount")
    val recommendCount: Int = 0,
    
    @SerializedName("forwardCount")
    val forwardCount: Int? = null,
    
    @SerializedName("shareCount")
    val shareCount: Int? = null,
    
    @SerializedName("status")
    val status: Int = 0,
    
    @SerializedName("isTopping")
    val isTopping: Int = 0,
    
    @SerializedName("createIp")
    val createIp: String? = null,
    
    @SerializedName("createProvince")
    val createProvince: String? = null,
    
    @SerializedName("createCity")
    val createCity: String? = null,
    
    @SerializedName("createTime")
    val createTime: String = "",
    
    @SerializedName("isUserFocus")
    val isUserFocus: Int = 0,
    
    var isCommunityLike: Int = 0,
    
    var isCommunityCollect: Int = 0,
    
    @SerializedName("isCommentLike")
    val isCommentLike: Int = 0,
    
    @SerializedName("type")
    val type: Int = 1,
    
    @SerializedName("fileWidth")
    val fileWidth: Int = 0,
    
    @SerializedName("fileHeight")
    val fileHeight: Int = 0
) : Parcelable {
    // Computed on each read from the mutable isCommunityLike code, with no backing field, so it is
    // neither parcelled nor parsed. Only 1 means liked, and 0 or any other code reads false.
    val isLiked: Boolean get() = isCommunityLike == 1
    // Follows the same rule as isLiked, reading isCommunityCollect: only 1 counts as collected.
    val isCollected: Boolean get() = isCommunityCollect == 1
    // Unlike the two getters above, this accepts two codes. Both 1 and 3 count as followed, while
    // 0, 2 or any other value gives false.
    val isFollowed: Boolean get() = isUserFocus == 1 || isUserFocus == 3
}
