/*
 * Declares Retrofit suspend endpoints whose results arrive wrapped in ApiResponse. Each path
 * starts with a slash, so Retrofit resolves it against the host root of the base URL and drops any
 * path the base URL carries. Apart from setPushSettings, every parameter travels as a URL query
 * string, even on POST.
 */
package com.quanoto.pet.deps.service.api

import com.quanoto.pet.deps.service.base.ApiResponse
import com.quanoto.pet.deps.service.model.request.RequestUpdatePushSetting
import com.quanoto.pet.deps.service.model.response.Advertise
import com.quanoto.pet.deps.service.model.response.ReportReason
import com.quanoto.pet.deps.service.model.response.ResDefaultEmpty
import com.quanoto.pet.deps.service.model.response.SignConfigAndState
import com.quanoto.pet.deps.service.model.response.UserPushSettings
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 通用接口：广告、签到、推送设置、举报
 */
interface CommonApiService {

    @GET("/common/advertise/list")
    suspend fun adList(@Query("advertiseType") advertiseType: Int): ApiResponse<List<Advertise>>

    /**
     * ActivityRepository calls this with signType 1 and "0" for both bgId and textId.
     */
    @POST("/activity/sign/checkIn")
    suspend fun checkIn(
        @Query("userId") userId: String,
        @Query("signType") signType: Int,
        @Query("bgId") bgId: String,
        @Query("textId") textId: String
    ): ApiResponse<ResDefaultEmpty>

    /**
     * petType is a String here; ActivityRepository sends "1" together with signType 1.
     */
    @POST("/activity/sign/data")
    suspend fun getSignInData(
        @Query("userId") userId: String,
        @Query("signType") signType: Int,
        @Query("petType") petType: String
    ): ApiResponse<SignConfigAndState>

    @POST("/user/push/setting/get")
    suspend fun getUserPushSettings(@Query("userId") userId: String): ApiResponse<UserPushSettings>

    /**
     * The only method here that sends a request body; the converter set on the Retrofit instance
     * serializes it.
     */
    @POST("/user/push/setting/update")
    suspend fun setPushSettings(@Body request: RequestUpdatePushSetting): ApiResponse<ResDefaultEmpty>

    @GET("/report/reason/list")
    suspend fun reportReasonList(): ApiResponse<List<ReportReason>>

    /**
     * Report calls take a reportId along with the ids of the item reported; the post report also
     * names the reporting userId.
     */
    @POST("/report/post")
    suspend fun reportPost(
        @Query("userId") userId: String,
        @Query("communityId") communityId: String,
        @Query("reportId") reportId: String
    ): ApiResponse<ResDefaultEmpty>

    /**
     * Needs both the post id and the comment id, while reportPostReply takes commentId and replyId
     * without a post id.
     */
    @POST("/report/post/comment")
    suspend fun reportPostComment(
        @Query("userId") userId: String,
        @Query("communityId") communityId: String,
        @Query("reportId") reportId: String,
        @Query("communityCommentId") communityCommentId: String
    ): ApiResponse<ResDefaultEmpty>

    @POST("/report/post/reply")
    suspend fun reportPostReply(
        @Query("userId") userId: String,
        @Query("commentId") commentId: String,
        @Query("replyId") replyId: String,
        @Query("reportId") reportId: String
    ): ApiResponse<ResDefaultEmpty>

    /**
     * The reporter and the reported user go in as activeUserId and passiveUserId rather than
     * userId.
     */
    @POST("/report/user")
    suspend fun reportUser(
        @Query("activeUserId") activeUserId: String,
        @Query("passiveUserId") passiveUserId: String,
        @Query("reportId") reportId: String
    ): ApiResponse<ResDefaultEmpty>
}
