/*
 * Holds a user id with paging values; pageNum defaults to 1, pageSize must be given.
 */
package com.quanoto.pet.deps.service.model.request

data class RequestMessageList(
    /**
     * 用户id
     */
    var userId: String,
    /**
     * 页数
     */
    var pageNum: Int = 1,
    /**
     * 单页展示数量
     */
    var pageSize: Int
)
