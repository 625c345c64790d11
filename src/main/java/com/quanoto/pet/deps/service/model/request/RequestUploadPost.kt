/*
 * Holds a post to publish, and its file width and height default to 0.
 */
package com.quanoto.pet.deps.service.model.request

import com.quanoto.pet.deps.service.model.response.TopicOutput

/**
 * 发布帖子
 */
data class RequestUploadPost(
    val userId: String, // 发布人userId
    val title: String, // 标题
    val content: String, // 内容
    val type: Int, // 类型
    val source: Int, // 数据来源
    val topicInputs: List<TopicOutput>, // 话题
    val attachment: List<UploadAttachment>, // 附件
    val fileWidth: Int = 0, // 文件宽度
    val fileHeight: Int = 0, // 文件高度
) {

    /**
     * These location fields are declared in the body, so they start as null and are left out of
     * equals, hashCode, toString and copy.
     */
    var longitude: String? = null
    var latitude: String? = null
    var province: String? = null
    var adcode: String? = null
}
