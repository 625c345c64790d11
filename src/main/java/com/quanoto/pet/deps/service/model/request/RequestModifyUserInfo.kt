package com.quanoto.pet.deps.service.model.request

/**
 * Profile edit request; every field has a default, and the nullable fields default to empty
 * strings or 0 rather than null.
 */
data class RequestModifyUserInfo(
    /**
     * 用户Id
     */
    var userId: String = "",
    /**
     * 用户头像
     */
    var profileUrl: String? = "",
    /**
     * 用户名称
     */
    var nickName: String? = "",
    /**
     * 呼唤名字
     */
    var callName: String? = "",
    /**
     * 性别 0，女 1，男
     */
    var sex: Int? = 0,
    /**
     * 个人介绍
     */
    var introduce: String? = ""
)
