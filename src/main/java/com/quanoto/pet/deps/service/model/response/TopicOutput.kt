package com.quanoto.pet.deps.service.model.response

//话题信息输出
 data class TopicOutput(
    var topicId: Int,//话题ID
    var topicName: String//话题名称
)
