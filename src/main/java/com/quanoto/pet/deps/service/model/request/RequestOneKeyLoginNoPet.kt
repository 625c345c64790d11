/*
 * Holds a phone-number token and a register source that defaults to 1.
 */
package com.quanoto.pet.deps.service.model.request

data class RequestOneKeyLoginNoPet(
        /**
         * 手机号token
         */
        var token: String,
        /**
         * 用户注册来源  1:狗病屋 2：pond
         */
        var registerSource: Int = 1
)
