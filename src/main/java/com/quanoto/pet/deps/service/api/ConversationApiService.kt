package com.quanoto.pet.deps.service.api

import com.quanoto.pet.deps.service.base.ApiResponse
import com.quanoto.pet.deps.service.model.request.RequestMessageConnect
import com.quanoto.pet.deps.service.model.response.MessageConnectInfo
import com.quanoto.pet.deps.service.model.response.RecommendPrompt
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * 宠物对话（IM）接口
 */
interface ConversationApiService {

    /**
     * 获取长连接地址与 IM token
     */
    @POST("/im/message/connect")
    suspend fun messageConnect(@Body request: RequestMessageConnect): ApiResponse<MessageConnectInfo>

    /**
     * 推荐提示语
     */
    @GET("/im/recommend/prompt")
    suspend fun recommendPrompt(): ApiResponse<List<RecommendPrompt>>
}
