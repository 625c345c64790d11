/*
 * Builds a topic request for the current user and sends it asynchronously through the shared
 * network service, with the result delivered to TopicsCallback. When the user info or its ID is
 * missing, an empty user ID is sent rather than skipping the request.
 */
package com.quanoto.pet.ui.module.community.ui

import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.infra.common.App
import com.quanoto.pet.ui.module.community.api.NetworkService
import com.quanoto.pet.ui.module.community.model.TopicRequest

/**
 * 话题加载
 */
class TopicsLoader(
    private val activity: PostEditActivity
) {
    fun load() {
        // 获取用户ID
        val userId = AccountManager.getUserInfo()?.userId ?: ""
        
        val topicRequest = TopicRequest(userId)
        val apiService = NetworkService.getInstance(App.getContext()).apiService
        val call = apiService.getRandomCommunityTopics(topicRequest)
        
        call.enqueue(TopicsCallback(topicRequest, activity))
    }
}
