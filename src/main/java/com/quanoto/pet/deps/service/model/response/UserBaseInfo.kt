package com.quanoto.pet.deps.service.model.response

//用户信息
data class UserBaseInfo(
    var userId: String,
    var nickName: String? = null,
    var callName: String? = null,
    var sex: Int? = null,
    var profileUrl: String? = null,
    var introduce: String? = null
)
