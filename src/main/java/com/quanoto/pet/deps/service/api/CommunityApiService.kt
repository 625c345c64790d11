/*
 * Lists the Retrofit endpoints for community posts, comments and replies, following, interactive
 * messages, sharing, training content and pet questions. Every method is a suspend POST whose only
 * argument is a @Body object, serialized by the converter of the Retrofit instance that creates
 * this interface, and every result comes back wrapped in ApiResponse. CommunityRepository builds
 * each request object from plain arguments and runs each call through suspendCall. Paths begin
 * with a slash, so they resolve against the host root of the base URL.
 */
package com.quanoto.pet.deps.service.api

import com.quanoto.pet.deps.service.base.ApiResponse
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

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 社区、宠物训练与宠物问答接口 社区接口路径沿用 ui/module/community/api/ApiService
 */
interface CommunityApiService {

    /**
     * 社区首页帖子列表
     */
    @POST("/community/index")
    suspend fun communityIndex(@Body request: RequestPostList): ApiResponse<PetCirclePostList>

    /**
     * 我关注的人的帖子列表
     */
    @POST("/community/index/focusList")
    suspend fun userFocusPostList(@Body request: RequestPostList): ApiResponse<PetCirclePostList>

    /**
     * 话题下的帖子列表
     */
    @POST("/community/searchCommunityWithTopic")
    suspend fun postListByTopic(@Body request: RequestPostListByTopic): ApiResponse<PetCirclePostList>

    /**
     * 我的帖子列表
     */
    @POST("/community/user/communityList")
    suspend fun userPostList(@Body request: RequestPostList): ApiResponse<PetCirclePostList>

    /**
     * 他人帖子列表
     */
    @POST("/community/user/othersHomePageCommunityList")
    suspend fun otherUserPostList(@Body request: RequestOtherUserPostList): ApiResponse<PetCirclePostList>

    /**
     * 点赞过的帖子列表
     */
    @POST("/community/user/communityLikeList")
    suspend fun userLikePostList(@Body request: RequestPostList): ApiResponse<PetCirclePostList>

    /**
     * 收藏的帖子列表
     */
    @POST("/community/user/communityCollectList")
    suspend fun userCollectPostList(@Body request: RequestPostList): ApiResponse<PetCirclePostList>

    /**
     * 帖子详情
     */
    @POST("/community/detail")
    suspend fun postDetail(@Body request: RequestPostDetail): ApiResponse<PetCirclePostDetail>

    /**
     * 发布帖子
     */
    @POST("/community/upload")
    suspend fun uploadPost(@Body request: RequestUploadPost): ApiResponse<ResDefaultEmpty>

    /**
     * 删除帖子
     */
    @POST("/community/deleteCommunity")
    suspend fun deletePost(@Body request: RequestPostDelete): ApiResponse<ResDefaultEmpty>

    /**
     * 随机话题
     */
    @POST("/community/topicRandom")
    suspend fun topicList(@Body request: RequestTopic): ApiResponse<List<TopicOutput>>

    /**
     * 随机标题
     */
    @POST("/community/randomContent")
    suspend fun getRandom(@Body request: RequestRandomContent): ApiResponse<PostRandomContent>

    /**
     * Liking and unliking a post send the same RequestLikePost, which the repository builds from
     * userId and communityId; only the path decides which way the state goes.
     */
    @POST("/community/likeCommunity")
    suspend fun likePost(@Body request: RequestLikePost): ApiResponse<ResDefaultEmpty>

    /**
     * Takes the same body as likePost and returns the same ResDefaultEmpty type, so the two are
     * interchangeable apart from the path.
     */
    @POST("/community/unlikeCommunity")
    suspend fun unlikePost(@Body request: RequestLikePost): ApiResponse<ResDefaultEmpty>

    /**
     * The server's path calls a favourite a collect; RequestFavoritePost carries userId and
     * communityId.
     */
    @POST("/community/collectCommunity")
    suspend fun favoritePost(@Body request: RequestFavoritePost): ApiResponse<ResDefaultEmpty>

    /**
     * Undoes favoritePost with the same request type.
     */
    @POST("/community/uncollectCommunity")
    suspend fun unFavoritePost(@Body request: RequestFavoritePost): ApiResponse<ResDefaultEmpty>

    /**
     * 评论列表
     */
    @POST("/community/commentList")
    suspend fun postCommentList(@Body request: RequestPostComments): ApiResponse<DataList<PostComment>>

    /**
     * 回复列表
     */
    @POST("/community/replyList")
    suspend fun postReplyList(@Body request: RequestPostReplyList): ApiResponse<DataList<PostCommentReply>>

    /**
     * Adding a comment returns the created PostComment rather than ResDefaultEmpty.
     */
    @POST("/community/addComment")
    suspend fun addPostComment(@Body request: RequestPostAddComment): ApiResponse<PostComment>

    /**
     * Replies to a comment and returns the created PostCommentReply; addPostBeReply returns the
     * same type for a reply to a reply.
     */
    @POST("/community/addCommentReply")
    suspend fun addPostReply(@Body request: RequestPostAddReply): ApiResponse<PostCommentReply>

    /**
     * 回复某条回复
     */
    @POST("/community/addCommentBeReply")
    suspend fun addPostBeReply(@Body request: RequestPostAddBeReply): ApiResponse<PostCommentReply>

    /**
     * RequestLikePostComment carries userId, communityId and an Int commentId.
     */
    @POST("/community/likeCommunityComment")
    suspend fun likePostComment(@Body request: RequestLikePostComment): ApiResponse<ResDefaultEmpty>

    /**
     * Same body as likePostComment; only the path differs.
     */
    @POST("/community/unlikeCommunityComment")
    suspend fun unlikePostComment(@Body request: RequestLikePostComment): ApiResponse<ResDefaultEmpty>

    /**
     * RequestLikePostReply adds a String replyId to the post and comment ids, so reply ids are
     * strings while comment ids are Int.
     */
    @POST("/community/likeCommunityCommentReply")
    suspend fun likePostReply(@Body request: RequestLikePostReply): ApiResponse<ResDefaultEmpty>

    /**
     * Same body as likePostReply; only the path differs.
     */
    @POST("/community/unlikeCommunityCommentReply")
    suspend fun unlikePostReply(@Body request: RequestLikePostReply): ApiResponse<ResDefaultEmpty>

    /**
     * RequestPostCommentDelete carries only the Int commentId; no user id goes into the body.
     */
    @POST("/community/deleteCommunityComment")
    suspend fun deletePostComment(@Body request: RequestPostCommentDelete): ApiResponse<ResDefaultEmpty>

    /**
     * Deletes by the String replyId alone, the same id type likePostReply uses.
     */
    @POST("/community/deleteCommentReply")
    suspend fun deletePostReply(@Body request: RequestPostReplyDelete): ApiResponse<ResDefaultEmpty>

    /**
     * RequestFocusUser carries the acting userId and the focusUserId to follow.
     */
    @POST("/community/focusUser")
    suspend fun focusUser(@Body request: RequestFocusUser): ApiResponse<ResDefaultEmpty>

    /**
     * Same body as focusUser; only the path differs.
     */
    @POST("/community/unfocusUser")
    suspend fun unFocusUser(@Body request: RequestFocusUser): ApiResponse<ResDefaultEmpty>

    /**
     * 关注列表
     */
    @POST("/community/user/focusList")
    suspend fun userFollowList(@Body request: RequestUserFollowOrFans): ApiResponse<DataList<UserFollowOrFans>>

    /**
     * 粉丝列表
     */
    @POST("/community/user/fansList")
    suspend fun userFansList(@Body request: RequestUserFollowOrFans): ApiResponse<DataList<UserFollowOrFans>>

    /**
     * 用户主页
     */
    @POST("/community/user/homePage")
    suspend fun userHomePage(@Body request: RequestUserHomeInfo): ApiResponse<UserHomePage>

    /**
     * 获赞与收藏数
     */
    @POST("/community/user/likeAndCollent")
    suspend fun getLikeAndCollectCount(@Body request: RequestUserID): ApiResponse<LikeAndCollectCount>

    /**
     * 互动消息未读数
     */
    @POST("/community/user/activeMessageTotal")
    suspend fun interactiveMessageCount(@Body request: RequestMessageCount): ApiResponse<InteractiveMessageCount>

    /**
     * The four interactive-message lists share RequestMessageList with userId, pageNum and
     * pageSize, and each returns a DataList of its own item type.
     */
    @POST("/community/user/activeCommunityLikeList")
    suspend fun messageLikeList(@Body request: RequestMessageList): ApiResponse<DataList<MessagePostLike>>

    /**
     * Favourite notices, again named collect in the path, arrive as MessagePostFavorite items.
     */
    @POST("/community/user/activeCommunityCollectList")
    suspend fun messageFavoriteList(@Body request: RequestMessageList): ApiResponse<DataList<MessagePostFavorite>>

    /**
     * New-follower notices arrive as MessageFans items.
     */
    @POST("/community/user/activeFansList")
    suspend fun messageFansList(@Body request: RequestMessageList): ApiResponse<DataList<MessageFans>>

    /**
     * Comments and replies come back together in one list of MessagePostCommentAndReply items.
     */
    @POST("/community/user/activeCommunityCommentList")
    suspend fun messageCommentAndReplyList(@Body request: RequestMessageList): ApiResponse<DataList<MessagePostCommentAndReply>>

    /**
     * RequestShareCommunityDetail carries only the communityId of the shared post.
     */
    @POST("/community/shareCommunityDetail")
    suspend fun shareCommunityDetail(@Body request: RequestShareCommunityDetail): ApiResponse<ResDefaultEmpty>

    /**
     * Carries the sharing userId and the shareUserId whose homepage was shared.
     */
    @POST("/community/shareUserHomepage")
    suspend fun shareUserHomepage(@Body request: RequestShareUserHomepage): ApiResponse<ResDefaultEmpty>

    /**
     * Carries only the Int topicId of the shared topic.
     */
    @POST("/community/shareCommunityTopic")
    suspend fun shareCommunityTopic(@Body request: RequestShareCommunityTopic): ApiResponse<ResDefaultEmpty>

    /**
     * 训练视频/训练指导列表
     */
    @POST("/train/list")
    suspend fun trainVideoList(@Body request: RequestTrainList): ApiResponse<DataList<TrainData>>

    /**
     * TrainUpdateViewCount carries only the Int trainId of the training item.
     */
    @POST("/train/updateViewCount")
    suspend fun trainVideoUpdateViewCount(@Body request: TrainUpdateViewCount): ApiResponse<ResDefaultEmpty>

    /**
     * 宠物问答模块
     */
    @POST("/pets/question/modules")
    suspend fun petQAModules(@Body request: RequestQAModules): ApiResponse<List<PetQAModule>>

    /**
     * 模块下的推荐问题
     */
    @POST("/pets/question/moduleQuestions")
    suspend fun petQAQuestions(@Body request: RequestModuleQuestions): ApiResponse<List<PetModuleQuestion>>

    /**
     * 相关问题
     */
    @POST("/pets/question/related")
    suspend fun petRelatedQuestions(@Body request: RequestRelatedQuestions): ApiResponse<List<String>>

    /**
     * 问答历史
     */
    @POST("/pets/question/history")
    suspend fun petQaHistoryMessages(@Body request: RequestQaHistoryMessages): ApiResponse<DataList<PetQAHistoryMessage>>

    /**
     * RequestEvaluate carries an answer id and a type; CommunityRepository passes both as Int.
     */
    @POST("/pets/question/evaluate")
    suspend fun petQAEvaluate(@Body request: RequestEvaluate): ApiResponse<ResDefaultEmpty>

    /**
     * Sends a free-text dislike reason for an answer id, separately from the rating sent by
     * petQAEvaluate.
     */
    @POST("/pets/question/evaluateReason")
    suspend fun petQAEvaluateReason(@Body request: RequestEvaluateReason): ApiResponse<ResDefaultEmpty>
}
