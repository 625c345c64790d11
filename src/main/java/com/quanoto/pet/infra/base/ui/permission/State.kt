package com.quanoto.pet.infra.base.ui.permission

/**
 * 权限状态
 */
enum class State {
    //已授权
    GRANTED,

    //暂时被拒绝
    DENIED_TEMPORARILY,

    //永久拒绝
    DENIED_PERMANENTLY
}
