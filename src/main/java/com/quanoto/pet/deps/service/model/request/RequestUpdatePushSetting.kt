/*
 * Names a user, a push button type and its integer on flag.
 */
package com.quanoto.pet.deps.service.model.request

data class RequestUpdatePushSetting(
    var userId: String,
    /**
     * 按钮类型
     */
    var buttonType: Int,
    /**
     *  是否开启
     */
    var isOn: Int,
)
