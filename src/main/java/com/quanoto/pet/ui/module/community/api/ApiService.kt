package com.quanoto.pet.ui.module.community.api

import com.quanoto.pet.bean.community.UserCommunityListRequest
import com.quanoto.pet.bean.community.UserCommunityListResponse
import com.quanoto.pet.bean.community.UserHomePageRequest
import com.quanoto.pet.bean.community.UserHomePageResponse
import com.quanoto.pet.ui.module.community.model.ActiveCommunityCollectListRequest
import com.quanoto.pet.ui.module.community.model.ActiveCommunityCollectListResponse
import com.quanoto.pet.ui.module.community.model.ActiveCommunityCommentListRequest
import com.quanoto.pet.ui.module.community.model.ActiveCommunityCommentListResponse
import com.quanoto.pet.ui.module.community.model.ActiveCommunityLikeListRequest
import com.quanoto.pet.ui.module.community.model.ActiveCommunityLikeListResponse
import com.quanoto.pet.ui.module.community.model.ActiveFansListRequest
import com.quanoto.pet.ui.module.community.model.ActiveFansListResponse
import com.quanoto.pet.ui.module.community.model.ActiveMessageTotalRequest
import com.quanoto.pet.ui.module.community.model.ActiveMessageTotalResponse
import com.quanoto.pet.ui.module.community.model.AddCommentReplyRequest
import com.quanoto.pet.ui.module.community.model.AddCommentRequest
import com.quanoto.pet.ui.module.community.model.CollectCommunityRequest
import com.quanoto.pet.ui.module.community.model.CommentListRequest
import com.quanoto.pet.ui.module.community.model.CommentListResponse
import com.quanoto.pet.ui.module.community.model.CommunityCollectListRequest
import com.quanoto.pet.ui.module.community.model.CommunityCollectListResponse
import com.quanoto.pet.ui.module.community.model.CommunityLikeListRequest
import com.quanoto.pet.ui.module.community.model.CommunityLikeListResponse
import com.quanoto.pet.ui.module.community.model.CommunityRequest
import com.quanoto.pet.ui.module.community.model.CommunityResponse
import com.quanoto.pet.ui.module.community.model.FansListRequest
import com.quanoto.pet.ui.module.community.model.FansListResponse
import com.quanoto.pet.ui.module.community.model.FocusListRequest
import com.quanoto.pet.ui.module.community.model.FocusListResponse
import com.quanoto.pet.ui.module.community.model.FocusUserRequest
import com.quanoto.pet.ui.module.community.model.GetUserInfoRequest
import com.quanoto.pet.ui.module.community.model.GetUserInfoResponse
import com.quanoto.pet.ui.module.community.model.LikeAndCollectRequest
import com.quanoto.pet.ui.module.community.model.LikeAndCollectResponse
import com.quanoto.pet.ui.module.community.model.LikeCommentRequest
import com.quanoto.pet.ui.module.community.model.LikeCommunityRequest
import com.quanoto.pet.ui.module.community.model.LikeReplyRequest
import com.quanoto.pet.ui.module.community.model.ModifyUserInfoRequest
import com.quanoto.pet.ui.module.community.model.OthersHomePageCommunityListRequest
import com.quanoto.pet.ui.module.community.model.OthersHomePageCommunityListResponse
import com.quanoto.pet.ui.module.community.model.OthersHomePageRequest
import com.quanoto.pet.ui.module.community.model.OthersHomePageResponse
import com.quanoto.pet.ui.module.community.model.PostDetailRequest
import com.quanoto.pet.ui.module.community.model.PostDetailResponse
import com.quanoto.pet.ui.module.community.model.ReplyListRequest
import com.quanoto.pet.ui.module.community.model.ReplyListResponse
import com.quanoto.pet.ui.module.community.model.ReportCommunityCommentRequest
import com.quanoto.pet.ui.module.community.model.ReportCommunityRequest
import com.quanoto.pet.ui.module.community.model.ReportReasonListResponse
import com.quanoto.pet.ui.module.community.model.ReportUserRequest
import com.quanoto.pet.ui.module.community.model.SearchCommunityWithTopicRequest
import com.quanoto.pet.ui.module.community.model.ShareCommunityDetailRequest
import com.quanoto.pet.ui.module.community.model.ShareCommunityDetailResponse
import com.quanoto.pet.ui.module.community.model.ShareCommunityTopicRequest
import com.quanoto.pet.ui.module.community.model.ShareCommunityTopicResponse
import com.quanoto.pet.ui.module.community.model.ShareUserHomepageRequest
import com.quanoto.pet.ui.module.community.model.ShareUserHomepageResponse
import com.quanoto.pet.ui.module.community.model.Topic
import com.quanoto.pet.ui.module.community.model.TopicItem
import com.quanoto.pet.ui.module.community.model.TopicRequest
import com.quanoto.pet.ui.module.community.model.UpdateUserInfoRequest
import com.quanoto.pet.ui.module.community.model.UploadCommunityRequest
import com.quanoto.pet.ui.module.user.person.RandomNickName

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * 网络请求接口 - Retrofit接口定义
 */
interface ApiService {
    /**
     * 获取社区帖子列表
     * 
     * POST /community/index
     */
    @POST("/community/index")
    fun getCommunityPostsWithParams(@Body request: CommunityRequest): Call<CommunityResponse>



    /**
     * 上传社区帖子 - POST /community/upload
     */
    @POST("/community/upload")
    fun uploadCommunity(@Body request: UploadCommunityRequest): Call<ApiResponse<Any>>

    /**
     * 获取随机话题 - POST /topic/random
     */
    @POST("/topic/random")
    fun getRandomTopics(@Body request: TopicRequest): Call<ApiResponse<List<Topic>>>

    /**
     * 获取用户信息 - POST /user/info/get
     */
    @POST("/user/info/get")
    fun getUserInfo(@Body request: GetUserInfoRequest): Call<GetUserInfoResponse>

    /**
     * 修改用户信息 - POST /user/info/modify
     */
    @POST("/user/info/modify")
    fun modifyUserInfo(@Body request: ModifyUserInfoRequest): Call<ApiResponse<Any>>

    /**
     * 修改用户信息（用于个人主页编辑）- POST /user/info/update
     */
    @POST("/user/info/update")
    fun updateUserInfo(@Body request: UpdateUserInfoRequest): Call<ApiResponse<Any>>

    /**
     * 随机昵称 - GET /user/nickname/random
     */
    @GET("/user/nickname/random")
    fun getRandomNickname(): Call<ApiResponse<RandomNickName>>

    /**
     * 获取社区为我关注列表 - POST /community/index/focusList
     */
    @POST("/community/index/focusList")
    fun getFocusCommunityList(@Body request: FocusListRequest): Call<FocusListResponse>

    /**
     * 获取用户个人主页 - POST /community/user/homePage
     */
    @POST("/community/user/homePage")
    fun getUserHomePage(@Body request: UserHomePageRequest): Call<UserHomePageResponse>

    /**
     * 获取用户动态列表 - POST /community/user/communityList
     */
    @POST("/community/user/communityList")
    fun getUserCommunityList(@Body request: UserCommunityListRequest): Call<UserCommunityListResponse>

    /**
     * 获取帖子点赞列表 - POST /community/user/communityLikeList
     */
    @POST("/community/user/communityLikeList")
    fun getCommunityLikeList(@Body request: CommunityLikeListRequest): Call<CommunityLikeListResponse>

    /**
     * 获取帖子收藏列表 - POST /community/user/communityCollectList
     */
    @POST("/community/user/communityCollectList")
    fun getCommunityCollectList(@Body request: CommunityCollectListRequest): Call<CommunityCollectListResponse>

    /**
     * 获取他人主页信息 - POST /community/user/othersHomePage
     */
    @POST("/community/user/othersHomePage")
    fun getOthersHomePage(@Body request: OthersHomePageRequest): Call<OthersHomePageResponse>

    /**
     * 关注用户 - POST /community/focusUser
     */
    @POST("/community/focusUser")
    fun focusUser(@Body request: FocusUserRequest): Call<ApiResponse<Any>>

    /**
     * 取消关注用户 - POST /community/unfocusUser
     */
    @POST("/community/unfocusUser")
    fun unfocusUser(@Body request: FocusUserRequest): Call<ApiResponse<Any>>

    /**
     * 获取社区话题列表 - POST /community/topicRandom
     */
    @POST("/community/topicRandom")
    fun getRandomCommunityTopics(@Body request: TopicRequest): Call<ApiResponse<List<TopicItem>>>

    /**
     * 搜索社区帖子（支持话题参数）- POST /community/searchCommunityWithTopic
     */
    @POST("/community/searchCommunityWithTopic")
    fun searchCommunityWithTopic(@Body request: SearchCommunityWithTopicRequest): Call<CommunityResponse>

    /**
     * 分享社区话题 - POST /community/shareCommunityTopic
     */
    @POST("/community/shareCommunityTopic")
    fun shareCommunityTopic(@Body request: ShareCommunityTopicRequest): Call<ShareCommunityTopicResponse>

    /**
     * 获取他人帖子列表（支持分页）- POST /community/user/othersHomePageCommunityList
     */
    @POST("/community/user/othersHomePageCommunityList")
    fun getOthersHomePageCommunityList(@Body request: OthersHomePageCommunityListRequest): Call<OthersHomePageCommunityListResponse>

    /**
     * 获取用户点赞和收藏数量 - POST /community/user/likeAndCollent
     */
    @POST("/community/user/likeAndCollent")
    fun getLikeAndCollectCount(@Body request: LikeAndCollectRequest): Call<LikeAndCollectResponse>

    /**
     * 举报用户 - POST /report/userReport
     */
    @POST("/report/userReport")
    fun reportUser(@Body request: ReportUserRequest): Call<ApiResponse<Any>>

    /**
     * 获取举报原因列表 - POST /report/getReasonList
     */
    @POST("/report/getReasonList")
    fun getReportReasonList(): Call<ReportReasonListResponse>

    /**
     * 获取活跃消息总数 - POST /community/user/activeMessageTotal
     */
    @POST("/community/user/activeMessageTotal")
    fun getActiveMessageTotal(@Body request: ActiveMessageTotalRequest): Call<ActiveMessageTotalResponse>

    /**
     * 获取帖子点赞列表（支持分页）- POST /community/user/activeCommunityLikeList
     */
    @POST("/community/user/activeCommunityLikeList")
    fun getActiveCommunityLikeList(@Body request: ActiveCommunityLikeListRequest): Call<ActiveCommunityLikeListResponse>

    /**
     * 获取帖子评论回复列表（支持分页）- POST /community/user/activeCommunityCommentList
     */
    @POST("/community/user/activeCommunityCommentList")
    fun getActiveCommunityCommentList(@Body request: ActiveCommunityCommentListRequest): Call<ActiveCommunityCommentListResponse>

    /**
     * 获取自己的粉丝列表（支持分页）- POST /community/user/activeFansList
     */
    @POST("/community/user/activeFansList")
    fun getActiveFansList(@Body request: ActiveFansListRequest): Call<ActiveFansListResponse>

    /**
     * 获取粉丝列表（支持分页）- POST /community/user/fansList
     */
    @POST("/community/user/fansList")
    fun getFansList(@Body request: FansListRequest): Call<FansListResponse>

    /**
     * 获取关注列表（支持分页）- POST /community/user/focusList
     */
    @POST("/community/user/focusList")
    fun getFocusList(@Body request: FocusListRequest): Call<FocusListResponse>

    /**
     * 获取收藏列表（支持分页）- POST /community/user/activeCommunityCollectList
     */
    @POST("/community/user/activeCommunityCollectList")
    fun getActiveCommunityCollectList(@Body request: ActiveCommunityCollectListRequest): Call<ActiveCommunityCollectListResponse>

    /**
     * 添加评论 - POST /community/addComment
     */
    @POST("/community/addComment")
    fun addComment(@Body request: AddCommentRequest): Call<ApiResponse<Any>>

    /**
     * 添加评论回复 - POST /community/addCommentReply
     */
    @POST("/community/addCommentReply")
    fun addCommentReply(@Body request: AddCommentReplyRequest): Call<ApiResponse<Any>>

    /**
     * 点赞社区 - POST /community/likeCommunity
     */
    @POST("/community/likeCommunity")
    fun likeCommunity(@Body request: LikeCommunityRequest): Call<ApiResponse<Any>>

    /**
     * 取消点赞社区 - POST /community/unlikeCommunity
     */
    @POST("/community/unlikeCommunity")
    fun unlikeCommunity(@Body request: LikeCommunityRequest): Call<ApiResponse<Any>>

    /**
     * 收藏社区 - POST /community/collectCommunity
     */
    @POST("/community/collectCommunity")
    fun collectCommunity(@Body request: CollectCommunityRequest): Call<ApiResponse<Any>>

    /**
     * 取消收藏社区 - POST /community/uncollectCommunity
     */
    @POST("/community/uncollectCommunity")
    fun uncollectCommunity(@Body request: CollectCommunityRequest): Call<ApiResponse<Any>>

    /**
     * 删除评论回复 - POST /community/deleteCommentReply
     */
    @POST("/community/deleteCommentReply")
    fun deleteCommentReply(@Body request: okhttp3.RequestBody): Call<ApiResponse<Any>>

    /**
     * 点赞社区评论 - POST /community/likeCommunityComment
     */
    @POST("/community/likeCommunityComment")
    fun likeCommunityComment(@Body request: LikeCommentRequest): Call<ApiResponse<Any>>

    /**
     * 取消点赞社区评论 - POST /community/unlikeCommunityComment
     */
    @POST("/community/unlikeCommunityComment")
    fun unlikeCommunityComment(@Body request: LikeCommentRequest): Call<ApiResponse<Any>>

    /**
     * 删除社区评论 - POST /community/deleteCommunityComment
     */
    @POST("/community/deleteCommunityComment")
    fun deleteCommunityComment(@Body request: okhttp3.RequestBody): Call<ApiResponse<Any>>

    /**
     * 点赞社区评论回复 - POST /community/likeCommunityCommentReply
     */
    @POST("/community/likeCommunityCommentReply")
    fun likeCommunityCommentReply(@Body request: LikeReplyRequest): Call<ApiResponse<Any>>

    /**
     * 取消点赞社区评论回复 - POST /community/unlikeCommunityCommentReply
     */
    @POST("/community/unlikeCommunityCommentReply")
    fun unlikeCommunityCommentReply(@Body request: LikeReplyRequest): Call<ApiResponse<Any>>

    /**
     * 获取帖子详情 - POST /community/detail
     */
    @POST("/community/detail")
    fun getPostDetail(@Body request: PostDetailRequest): Call<PostDetailResponse>

    /**
     * 删除社区 - POST /community/deleteCommunity
     */
    @POST("/community/deleteCommunity")
    fun deleteCommunity(@Body request: okhttp3.RequestBody): Call<ApiResponse<Any>>

    /**
     * 举报社区 - POST /report/communityReport
     */
    @POST("/report/communityReport")
    fun reportCommunity(@Body request: ReportCommunityRequest): Call<ApiResponse<Any>>

    /**
     * 举报社区评论 - POST /report/communityCommentReport
     */
    @POST("/report/communityCommentReport")
    fun reportCommunityComment(@Body request: ReportCommunityCommentRequest): Call<ApiResponse<Any>>

    /**
     * 获取评论列表 - POST /community/commentList
     */
    @POST("/community/commentList")
    fun getCommentList(@Body request: CommentListRequest): Call<CommentListResponse>

    /**
     * 获取回复列表 - POST /community/replyList
     */
    @POST("/community/replyList")
    fun getReplyList(@Body request: ReplyListRequest): Call<ReplyListResponse>

    /**
     * 分享用户主页 - POST /community/shareUserHomepage
     */
    @POST("/community/shareUserHomepage")
    fun shareUserHomepage(@Body request: ShareUserHomepageRequest): Call<ShareUserHomepageResponse>

    /**
     * 分享社区详情 - POST /community/shareCommunityDetail
     */
    @POST("/community/shareCommunityDetail")
    fun shareCommunityDetail(@Body request: ShareCommunityDetailRequest): Call<ShareCommunityDetailResponse>
}
