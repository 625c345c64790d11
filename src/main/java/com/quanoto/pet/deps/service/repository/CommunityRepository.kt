/*
 * Turns plain arguments into CommunityApiService request objects and returns each reply as a
 * Result through suspendCall; each public method is a single call with no state beyond the
 * service. For example, communityIndex("u1", 1, 20) builds RequestPostList("u1", 1, 20) and posts
 * it to /community/index. pageNum and pageSize pass through unchecked. Likes, follows, deletions,
 * shares and uploads return Result<ResDefaultEmpty>, while adding a comment or reply returns the
 * created item. Comment, topic, train and module ids are Int, while post, reply, user and pet ids
 * are String. No method flips a state by itself, so callers choose the paired method, such as
 * likePost or unlikePost.
 */
package com.quanoto.pet.deps.service.repository

import com.quanoto.pet.deps.service.api.CommunityApiService
import com.quanoto.pet.deps.service.base.Result
import com.quanoto.pet.deps.service.base.suspendCall
import com.quanoto.pet.deps.service.model.request.RequestEvaluate
import com.quanoto.pet.deps.service.model.request.RequestEvaluateReason
import com.quanoto.pet.deps.service.model.request.RequestFavoritePost
import com.quanoto.pet.deps.service.model.request.RequestFocusUser
import com.quanoto.pet.deps.service.model.request.RequestLikePost
import com.quanoto.pet.deps.service.model.request.RequestLikePostComment
import com.quanoto.pet.deps.service.model.request.RequestLikePostReply
import com.quanoto.pet.deps.service.model.request.RequestMessageCount
import com.quanoto.pet.deps.service.model.request.RequestMessageList
import com.quanoto.pet.deps.service.model.request.RequestModuleQuestions
import com.quanoto.pet.deps.service.model.request.RequestOtherUserPostList
import com.quanoto.pet.deps.service.model.request.RequestPostAddBeReply
import com.quanoto.pet.deps.service.model.request.RequestPostAddComment
import com.quanoto.pet.deps.service.model.request.RequestPostAddReply
import com.quanoto.pet.deps.service.model.request.RequestPostCommentDelete
import com.quanoto.pet.deps.service.model.request.RequestPostComments
import com.quanoto.pet.deps.service.model.request.RequestPostDelete
import com.quanoto.pet.deps.service.model.request.RequestPostDetail
import com.quanoto.pet.deps.service.model.request.RequestPostList
import com.quanoto.pet.deps.service.model.request.RequestPostListByTopic
import com.quanoto.pet.deps.service.model.request.RequestPostReplyDelete
import com.quanoto.pet.deps.service.model.request.RequestPostReplyList
import com.quanoto.pet.deps.service.model.request.RequestQAModules
import com.quanoto.pet.deps.service.model.request.RequestQaHistoryMessages
import com.quanoto.pet.deps.service.model.request.RequestRandomContent
import com.quanoto.pet.deps.service.model.request.RequestRelatedQuestions
import com.quanoto.pet.deps.service.model.request.RequestShareCommunityDetail
import com.quanoto.pet.deps.service.model.request.RequestShareCommunityTopic
import com.quanoto.pet.deps.service.model.request.RequestShareUserHomepage
import com.quanoto.pet.deps.service.model.request.RequestTopic
import com.quanoto.pet.deps.service.model.request.RequestTrainList
import com.quanoto.pet.deps.service.model.request.RequestUploadPost
import com.quanoto.pet.deps.service.model.request.RequestUserFollowOrFans
import com.quanoto.pet.deps.service.model.request.RequestUserHomeInfo
import com.quanoto.pet.deps.service.model.request.RequestUserID
import com.quanoto.pet.deps.service.model.request.TrainUpdateViewCount
import com.quanoto.pet.deps.service.model.response.DataList
import com.quanoto.pet.deps.service.model.response.InteractiveMessageCount
import com.quanoto.pet.deps.service.model.response.LikeAndCollectCount
import com.quanoto.pet.deps.service.model.response.MessageFans
import com.quanoto.pet.deps.service.model.response.MessagePostCommentAndReply
import com.quanoto.pet.deps.service.model.response.MessagePostFavorite
import com.quanoto.pet.deps.service.model.response.MessagePostLike
import com.quanoto.pet.deps.service.model.response.PetCirclePostDetail
import com.quanoto.pet.deps.service.model.response.PetCirclePostList
import com.quanoto.pet.deps.service.model.response.PetModuleQuestion
import com.quanoto.pet.deps.service.model.response.PetQAHistoryMessage
import com.quanoto.pet.deps.service.model.response.PetQAModule
import com.quanoto.pet.deps.service.model.response.PostComment
import com.quanoto.pet.deps.service.model.response.PostCommentReply
import com.quanoto.pet.deps.service.model.response.PostRandomContent
import com.quanoto.pet.deps.service.model.response.ResDefaultEmpty
import com.quanoto.pet.deps.service.model.response.TopicOutput
import com.quanoto.pet.deps.service.model.response.TrainData
import com.quanoto.pet.deps.service.model.response.UserFollowOrFans
import com.quanoto.pet.deps.service.model.response.UserHomePage
import com.quanoto.pet.infra.network.RetrofitClient

/**
 * 社区、宠物训练与宠物问答数据仓库 每个请求经 suspendCall 包装为 [Result]，不向调用方抛出网络异常
 */
class CommunityRepository : BaseRepository() {

    /**
     * The service is created on first use rather than at construction, from the shared Retrofit
     * instance in RetrofitClient.owner. by lazy synchronizes that first access, so concurrent
     * first calls from different coroutines still receive one service object, which every method
     * in this class then reuses.
     */
    private val apiService: CommunityApiService by lazy {
        RetrofitClient.owner.instance.create(CommunityApiService::class.java)
    }

    /** 社区首页帖子列表 */
    suspend fun communityIndex(userId: String, pageNum: Int, pageSize: Int): Result<PetCirclePostList> = suspendCall { apiService.communityIndex(RequestPostList(userId, pageNum, pageSize)) }

    /** 关注的人的帖子列表 */
    suspend fun userFocusPostList(userId: String, pageNum: Int, pageSize: Int): Result<PetCirclePostList> = suspendCall { apiService.userFocusPostList(RequestPostList(userId, pageNum, pageSize)) }

    /** 话题下的帖子列表 */
    suspend fun postListByTopic(userId: String, topicId: Int, pageNum: Int, pageSize: Int): Result<PetCirclePostList> = suspendCall { apiService.postListByTopic(RequestPostListByTopic(userId, topicId, pageNum, pageSize)) }

    /** 我的帖子列表 */
    suspend fun userPostList(userId: String, pageNum: Int, pageSize: Int): Result<PetCirclePostList> = suspendCall { apiService.userPostList(RequestPostList(userId, pageNum, pageSize)) }

    /** 他人帖子列表 */
    suspend fun otherUserPostList(userId: String, othersUserId: String, pageNum: Int, pageSize: Int): Result<PetCirclePostList> = suspendCall { apiService.otherUserPostList(RequestOtherUserPostList(userId, othersUserId, pageNum, pageSize)) }

    /** 点赞过的帖子列表 */
    suspend fun userLikePostList(userId: String, pageNum: Int, pageSize: Int): Result<PetCirclePostList> = suspendCall { apiService.userLikePostList(RequestPostList(userId, pageNum, pageSize)) }

    /** 收藏的帖子列表 */
    suspend fun userCollectPostList(userId: String, pageNum: Int, pageSize: Int): Result<PetCirclePostList> = suspendCall { apiService.userCollectPostList(RequestPostList(userId, pageNum, pageSize)) }

    /** 帖子详情 */
    suspend fun postDetail(userId: String, communityId: String): Result<PetCirclePostDetail> = suspendCall { apiService.postDetail(RequestPostDetail(userId, communityId)) }

    /** 发布帖子 */
    suspend fun uploadPost(request: RequestUploadPost): Result<ResDefaultEmpty> = suspendCall { apiService.uploadPost(request) }

    /** 删除帖子 */
    suspend fun deletePost(communityId: String): Result<ResDefaultEmpty> = suspendCall { apiService.deletePost(RequestPostDelete(communityId)) }

    /** 随机话题 */
    suspend fun topicList(userId: String): Result<List<TopicOutput>> = suspendCall { apiService.topicList(RequestTopic(userId)) }

    /** 随机标题 */
    suspend fun getRandom(emotion: String?): Result<PostRandomContent> = suspendCall { apiService.getRandom(RequestRandomContent(emotion)) }

    /** 点赞帖子 */
    suspend fun likePost(userId: String, communityId: String): Result<ResDefaultEmpty> = suspendCall { apiService.likePost(RequestLikePost(userId, communityId)) }

    /** 取消点赞帖子 */
    suspend fun unlikePost(userId: String, communityId: String): Result<ResDefaultEmpty> = suspendCall { apiService.unlikePost(RequestLikePost(userId, communityId)) }

    /** 收藏帖子 */
    suspend fun favoritePost(userId: String, communityId: String): Result<ResDefaultEmpty> = suspendCall { apiService.favoritePost(RequestFavoritePost(userId, communityId)) }

    /** 取消收藏帖子 */
    suspend fun unFavoritePost(userId: String, communityId: String): Result<ResDefaultEmpty> = suspendCall { apiService.unFavoritePost(RequestFavoritePost(userId, communityId)) }

    /** 评论列表 */
    suspend fun postCommentList(userId: String, communityId: String, pageNum: Int, pageSize: Int): Result<DataList<PostComment>> = suspendCall { apiService.postCommentList(RequestPostComments(userId, communityId, pageNum, pageSize)) }

    /** 回复列表 */
    suspend fun postReplyList(userId: String, commentId: Int, pageNum: Int, pageSize: Int): Result<DataList<PostCommentReply>> = suspendCall { apiService.postReplyList(RequestPostReplyList(userId, commentId, pageNum, pageSize)) }

    /** 发表评论 */
    suspend fun addPostComment(request: RequestPostAddComment): Result<PostComment> = suspendCall { apiService.addPostComment(request) }

    /** 回复评论 */
    suspend fun addPostReply(request: RequestPostAddReply): Result<PostCommentReply> = suspendCall { apiService.addPostReply(request) }

    /** 回复某条回复 */
    suspend fun addPostBeReply(request: RequestPostAddBeReply): Result<PostCommentReply> = suspendCall { apiService.addPostBeReply(request) }

    /** 点赞评论 */
    suspend fun likePostComment(userId: String, communityId: String, commentId: Int): Result<ResDefaultEmpty> = suspendCall { apiService.likePostComment(RequestLikePostComment(userId, communityId, commentId)) }

    /** 取消点赞评论 */
    suspend fun unlikePostComment(userId: String, communityId: String, commentId: Int): Result<ResDefaultEmpty> = suspendCall { apiService.unlikePostComment(RequestLikePostComment(userId, communityId, commentId)) }

    /** 点赞回复 */
    suspend fun likePostReply(userId: String, communityId: String, commentId: Int, replyId: String): Result<ResDefaultEmpty> = suspendCall { apiService.likePostReply(RequestLikePostReply(userId, communityId, commentId, replyId)) }

    /** 取消点赞回复 */
    suspend fun unlikePostReply(userId: String, communityId: String, commentId: Int, replyId: String): Result<ResDefaultEmpty> = suspendCall { apiService.unlikePostReply(RequestLikePostReply(userId, communityId, commentId, replyId)) }

    /** 删除评论 */
    suspend fun deletePostComment(commentId: Int): Result<ResDefaultEmpty> = suspendCall { apiService.deletePostComment(RequestPostCommentDelete(commentId)) }

    /** 删除回复 */
    suspend fun deletePostReply(replyId: String): Result<ResDefaultEmpty> = suspendCall { apiService.deletePostReply(RequestPostReplyDelete(replyId)) }

    /** 关注用户 */
    suspend fun focusUser(userId: String, focusUserId: String): Result<ResDefaultEmpty> = suspendCall { apiService.focusUser(RequestFocusUser(userId, focusUserId)) }

    /** 取消关注用户 */
    suspend fun unFocusUser(userId: String, focusUserId: String): Result<ResDefaultEmpty> = suspendCall { apiService.unFocusUser(RequestFocusUser(userId, focusUserId)) }

    /** 关注列表 */
    suspend fun userFollowList(userId: String, pageNum: Int, pageSize: Int): Result<DataList<UserFollowOrFans>> = suspendCall { apiService.userFollowList(RequestUserFollowOrFans(userId, pageNum, pageSize)) }

    /** 粉丝列表 */
    suspend fun userFansList(userId: String, pageNum: Int, pageSize: Int): Result<DataList<UserFollowOrFans>> = suspendCall { apiService.userFansList(RequestUserFollowOrFans(userId, pageNum, pageSize)) }

    /** 用户主页 */
    suspend fun userHomePage(userId: String): Result<UserHomePage> = suspendCall { apiService.userHomePage(RequestUserHomeInfo(userId)) }

    /** 获赞与收藏数 */
    suspend fun getLikeAndCollectCount(userId: String): Result<LikeAndCollectCount> = suspendCall { apiService.getLikeAndCollectCount(RequestUserID(userId)) }

    /** 互动消息数 */
    suspend fun interactiveMessageCount(userId: String): Result<InteractiveMessageCount> = suspendCall { apiService.interactiveMessageCount(RequestMessageCount(userId)) }

    /** 消息-赞 */
    suspend fun messageLikeList(userId: String, pageNum: Int, pageSize: Int): Result<DataList<MessagePostLike>> = suspendCall { apiService.messageLikeList(RequestMessageList(userId, pageNum, pageSize)) }

    /** 消息-收藏 */
    suspend fun messageFavoriteList(userId: String, pageNum: Int, pageSize: Int): Result<DataList<MessagePostFavorite>> = suspendCall { apiService.messageFavoriteList(RequestMessageList(userId, pageNum, pageSize)) }

    /** 消息-新增粉丝 */
    suspend fun messageFansList(userId: String, pageNum: Int, pageSize: Int): Result<DataList<MessageFans>> = suspendCall { apiService.messageFansList(RequestMessageList(userId, pageNum, pageSize)) }

    /** 消息-评论和回复 */
    suspend fun messageCommentAndReplyList(userId: String, pageNum: Int, pageSize: Int): Result<DataList<MessagePostCommentAndReply>> = suspendCall { apiService.messageCommentAndReplyList(RequestMessageList(userId, pageNum, pageSize)) }

    /** 分享帖子 */
    suspend fun shareCommunityDetail(communityId: String): Result<ResDefaultEmpty> = suspendCall { apiService.shareCommunityDetail(RequestShareCommunityDetail(communityId)) }

    /** 分享用户主页 */
    suspend fun shareUserHomepage(userId: String, shareUserId: String): Result<ResDefaultEmpty> = suspendCall { apiService.shareUserHomepage(RequestShareUserHomepage(userId, shareUserId)) }

    /** 分享话题 */
    suspend fun shareCommunityTopic(topicId: Int): Result<ResDefaultEmpty> = suspendCall { apiService.shareCommunityTopic(RequestShareCommunityTopic(topicId)) }

    /** 训练视频/训练指导列表 categoryType 1 视频 2 指导 */
    suspend fun trainVideoList(categoryType: Int, petType: Int, pageNum: Int, pageSize: Int): Result<DataList<TrainData>> = suspendCall { apiService.trainVideoList(RequestTrainList(categoryType, petType, pageNum, pageSize)) }

    /** 训练视频播放数 */
    suspend fun trainVideoUpdateViewCount(trainId: Int): Result<ResDefaultEmpty> = suspendCall { apiService.trainVideoUpdateViewCount(TrainUpdateViewCount(trainId)) }

    /** 宠物问答模块 */
    suspend fun petQAModules(petId: String): Result<List<PetQAModule>> = suspendCall { apiService.petQAModules(RequestQAModules(petId)) }

    /** 模块推荐问题 */
    suspend fun petQAQuestions(moduleId: Int, petId: String): Result<List<PetModuleQuestion>> = suspendCall { apiService.petQAQuestions(RequestModuleQuestions(moduleId, petId)) }

    /** 相关问题 */
    suspend fun petRelatedQuestions(question: String): Result<List<String>> = suspendCall { apiService.petRelatedQuestions(RequestRelatedQuestions(question)) }

    /** 问答历史 */
    suspend fun petQaHistoryMessages(userId: String, petId: String, moduleId: Int, pageNum: Int, pageSize: Int): Result<DataList<PetQAHistoryMessage>> = suspendCall { apiService.petQaHistoryMessages(RequestQaHistoryMessages(userId, petId, moduleId, pageNum, pageSize)) }

    /** 评价回答 */
    suspend fun petQAEvaluate(id: Int, type: Int): Result<ResDefaultEmpty> = suspendCall { apiService.petQAEvaluate(RequestEvaluate(id, type)) }

    /** 不喜欢的理由 */
    suspend fun petQAEvaluateReason(id: Int, dislikeReason: String): Result<ResDefaultEmpty> = suspendCall { apiService.petQAEvaluateReason(RequestEvaluateReason(id, dislikeReason)) }
}
