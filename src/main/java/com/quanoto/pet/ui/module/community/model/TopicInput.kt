package com.quanoto.pet.ui.module.community.model

// 输入参数
data class TopicInput(
    val topicId: String,
    val topicName: String
)
