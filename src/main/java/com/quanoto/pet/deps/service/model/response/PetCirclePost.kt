package com.quanoto.pet.deps.service.model.response

/**
 * userId, nickName, profileUrl, title and coverUrl have no defaults and must always be passed.
 * Type and source default to 1, counts to 0. Only introduce may be null.
 */
data class PetCirclePost (
        //分享基础信息
        var communityId: String = "",           //分享ID
        var isCommunityLike: Int = 0,         //是否点赞
        var userId: String,               //用户ID
        var nickName: String,             //用户昵称
        var profileUrl: String,           //用户头像
        var title: String,                //分享内容
        var type: Int = 1,             //分享类型
        var source: Int = 1,           //来源
        var coverUrl: String,             //封面
        var fileWidth: Int = 0,
        var fileHeight: Int = 0,
        var browseCount: Int = 0,      //访问量
        var likeCount: Int = 0,           //点赞量
        var collectCount: Int = 0,     //收藏

        //特殊基础信息
        var commentCount: Int = 0,     //评论数量
        var recommendCount: Int = 0,     //推荐数量
        var forwardCount: Int = 0,    //转发数量

        //帖子基础信息
        var shareCount: Int = 0,          //分享数量
        var introduce: String? = null,


        ) {

}
