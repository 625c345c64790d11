/*
 * Asks for one page of a user's follows or fans, and pageNum defaults to 1.
 */
package com.quanoto.pet.deps.service.model.request

data class RequestUserFollowOrFans(
    // 用户id
    var userId: String,

    // 分页页号
    var pageNum: Int = 1,

    // 页面大小
    var pageSize: Int,
)
