/*
 * Holds a code string plus registerSource, which defaults to 1.
 */
package com.quanoto.pet.deps.service.model.request

data class RequestWechatLoginNoPet(
    var code: String,
    var registerSource: Int = 1  // 注册来源
)
