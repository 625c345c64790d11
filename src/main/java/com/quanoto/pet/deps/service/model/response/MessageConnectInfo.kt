package com.quanoto.pet.deps.service.model.response

/**
 * 获取长连接信息
 */
data class MessageConnectInfo(
    var webSocketAddress: String = "",
    var token: String = "",
)
