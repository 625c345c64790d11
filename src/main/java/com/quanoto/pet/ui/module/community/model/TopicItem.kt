package com.quanoto.pet.ui.module.community.model

import com.google.gson.annotations.SerializedName

/**
 * 话题数据模型
 * @param id 话题ID
 * @param name 话题名称
 */
data class TopicItem(
    @SerializedName("topicId")
    val id: String,

    @SerializedName("topicName")
    val name: String
)
