/*
 * Models a community API response and turns each raw topic item into the app's PetPost.
 * CommunityResponse holds a status (a success string or a numeric code), a message and a
 * CommunityData page with total, hasNext and rows that are already PetPost objects. CommunityItem
 * keeps a topic's raw fields with nullable strings. Its toPetPost copies them into a PetPost,
 * putting empty strings in place of nulls, and turns the text like flag into the integer 1 or 0,
 * logging each step.
 */
package com.quanoto.pet.ui.module.community.model

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

// 用于接收API返回的数据结构
@StabilityInferred(parameters = 0)
data class CommunityResponse(
    // 成功标识，可能是字符串"true"或"success"
    var success: String? = null,
    // 状态码，200或0表示成功
    var code: Int = 0,
    // 消息描述，提供API请求的结果信息
    var msg: String? = null,
    // 数据主体，包含实际的社区信息
    var data: CommunityData? = null
) {
    companion object {
        // 调试日志开关
        private const val DEBUG_LOG = true
    }

    // 判断请求是否成功，基于success或code字段
    fun isSuccess(): Boolean = success == "true" || success == "success" || code == 200 || code == 0
    
    // 数据部分的数据类
    @StabilityInferred(parameters = 0)
    data class CommunityData(
        // 总记录数，用于分页
        var total: Int = 0,
        // 是否有下一页，用于分页加载更多
        var hasNext: Boolean = false,
        // 帖子列表
        var rows: List<PetPost>? = null
    )
    
    // 话题的数据类
    @StabilityInferred(parameters = 0)
    data class CommunityItem(
        // 社区ID，话题的唯一标识
        var communityId: Int = 0,
        // 是否点赞，用于显示用户是否已点赞
        var isCommunityLike: String? = null,
        // 用户ID，话题的作者ID
        var userId: String? = null,
        // 昵称，话题作者的昵称
        var nickName: String? = null,
        // 用户头像URL
        var profileUrl: String? = null,
        // 标题，帖子的文字内容
        var title: String? = null,
        // 封面URL
        var coverUrl: String? = null,
        // 浏览次数，统计帖子被看的次数
        var browseCount: Int = 0,
        // 点赞数，统计帖子获得的点赞数
        var likeCount: Int = 0,
        // 评论数，统计帖子下的评论数
        var commentCount: Int = 0,
        // 文件宽度，媒体资源的宽度
        var fileWidth: Int = 0,
        // 文件高度，媒体资源的高度
        var fileHeight: Int = 0,
        // 类型，帖子类型，默认为1
        @SerializedName("type")
        var type: Int = 1
    ) {
        // 是否已点赞
        val isLiked: Boolean get() = isCommunityLike == "true" || isCommunityLike == "1"
        
        // 将API返回的数据转换为应用内的数据模型
        fun toPetPost(): PetPost {
            // 添加日志
            android.util.Log.d("CommunityResponse", "转换帖子数据: id=$communityId, title=$title")
            // Logs the raw flag quoted, with its hash and runtime class, so values such as " 1" or
            // "True", which do not match below, can be spotted in the log.
            android.util.Log.d("CommunityResponse", "isCommunityLike原始值: '$isCommunityLike'")
            android.util.Log.d("CommunityResponse", "isCommunityLike的hashCode: ${isCommunityLike?.hashCode()}")
            android.util.Log.d("CommunityResponse", "isCommunityLike的类型: ${isCommunityLike?.javaClass?.name}")
            
            // 保存原始值用于比较
            val originalValue = isCommunityLike
            android.util.Log.d("CommunityResponse", "保存原始值: '${originalValue}'")
            
            // communityId becomes its decimal text, so 42 becomes "42", and images starts empty.
            // browseCount and commentCount are not passed to PetPost.
            val post = PetPost(
                communityId = communityId.toString(),
                coverUrl = coverUrl ?: "",
                images = emptyList(),
                title = title ?: "",
                nickName = nickName ?: "",
                profileUrl = profileUrl ?: "",
                likeCount = likeCount,
                userId = userId ?: "",
                fileWidth = fileWidth,
                fileHeight = fileHeight,
                type = type
            )
            
            // The constructor call above does not set isCommunityLike, so this logs PetPost's own
            // default before it is overwritten.
            android.util.Log.d("CommunityResponse", "开始转换isCommunityLike: '${post.isCommunityLike}'")
            android.util.Log.d("CommunityResponse", "转换时isCommunityLike的hashCode: ${post.isCommunityLike?.hashCode()}")
            android.util.Log.d("CommunityResponse", "转换时isCommunityLike的类型: ${post.isCommunityLike.javaClass?.name}")
            // These are the same two exact comparisons that choose the flag value below.
            android.util.Log.d("CommunityResponse", "与'1'比较: ${originalValue == "1"}")
            android.util.Log.d("CommunityResponse", "与'true'比较: ${originalValue == "true"}")
            
            // 设置社区点赞状态
            // 根据原始isCommunityLike值设置为1或0
            post.isCommunityLike = if (originalValue == "1" || originalValue == "true") {
                // Only the exact strings "1" and "true" give 1, matching the isLiked getter.
                // Matching is case-sensitive, so "TRUE" gives 0.
                1
            } else {
                // Null, "0", "false" and any other string all give 0.
                0
            }
            
            android.util.Log.d("CommunityResponse", "isCommunityLike原始值: '$originalValue', 转换结果: ${post.isCommunityLike}")
            
            return post
        }
    }
}
