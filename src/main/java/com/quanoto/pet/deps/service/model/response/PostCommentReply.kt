package com.quanoto.pet.deps.service.model.response

/**
 * One reply under a comment, itemType defaults to 1; the beReply fields are nullable and default
 * to null, so a reply may name no target user.
 */
data class PostCommentReply(
    var itemType:Int? = 1,
    var commentId: Int,  //评论id
    var replyUserId: String,  //回复该评论的用户Id
    var replyNickName: String,  //回复该评论的用户昵称
    var replyProfileUrl: String,  //回复该评论的用户头像
    var beReplyUserId: String? = null,  //这条评论被回复的用户ID (评论人的id)
    var beReplyNickName: String? = null,
    var beReplyProfileUrl: String? = null,
    var replyId: String,  //回复的id
    var replyContent: String,   //回复的内容
    var replyProvince: String?,  //回复人的IP属地
    var replyTime: String,  //回复的时间
    var likeCount: Int,      //点赞数
    var isReplyLike: Int    //是否点赞
)
