/*
 * Fetches pet-conversation data through ConversationApiService and wraps each call in suspendCall,
 * so callers get a Result rather than a raw reply. The service comes in through the constructor,
 * so another implementation can be passed in. By default one is built from
 * RetrofitClient.owner.instance.
 */
package com.quanoto.pet.deps.service.repository

import com.quanoto.pet.deps.service.api.ConversationApiService
import com.quanoto.pet.deps.service.base.Result
import com.quanoto.pet.deps.service.base.suspendCall
import com.quanoto.pet.deps.service.model.request.RequestMessageConnect
import com.quanoto.pet.deps.service.model.response.MessageConnectInfo
import com.quanoto.pet.deps.service.model.response.RecommendPrompt
import com.quanoto.pet.infra.network.RetrofitClient

/**
 * 宠物对话：IM 长连接信息、推荐提示语
 */
class ConversationRepository(
    private val apiService: ConversationApiService =
        RetrofitClient.owner.instance.create(ConversationApiService::class.java)
) : BaseRepository() {

    /**
     * 返回 webSocketAddress 与 token，供 ImMessageService 建立连接
     */
    suspend fun messageConnect(userId: String, petId: String): Result<MessageConnectInfo> =
        suspendCall { apiService.messageConnect(RequestMessageConnect(userId, petId)) }

    /**
     * Takes no arguments, so the request carries nothing from the caller.
     */
    suspend fun recommendPrompt(): Result<List<RecommendPrompt>> =
        suspendCall { apiService.recommendPrompt() }
}
