package com.quanoto.netlib

import com.quanoto.pet.infra.common.App

class MultiBaseUrlRepository {
    companion object {
        private const val IP_ADDRESS_DEV = "http://192.168.1.117"
        // MAIN微服务端口
        private const val MAIN_PORT = "9204"
        const val MAIN_URL = "$IP_ADDRESS_DEV:$MAIN_PORT"
        // COMMUNITY微服务端口
        private const val COMMUNITY_PORT = "9205"
        private const val COMMUNITY_URL = "$IP_ADDRESS_DEV:$COMMUNITY_PORT"
        // IM微服务端口
        private const val IM_PORT = "9206"
        private const val IM_ACCESS_BASE_URL = "$IP_ADDRESS_DEV:$IM_PORT"

        // 第三方Base Url
        const val THIRD_PARTY_BASE_URL = "https://api.btstu.cn/"

        // 模块ID
        val MODULE_MAIN = 1
        val MODULE_COMMUNITY = 2
        val MODULE_IM = 3

        /**
         * 获取Base Url
         */
        fun getBaseUrl(moduleId: Int? = null): String {
            // Only the environment picks the result. moduleId and the per-module port URLs are not
            // used here, so no port is appended.
            // 系统属性 pet.server 指定时替换 Base Url
            System.getProperty("pet.server")?.let { return it }
            var baseUrl: String = when (App.env()) {
                App.EnvConstant.ENV_DEV -> {
                    // TODO: 注意替换为开发环境IP地址
                    val devIp: String = "http://192.168.1.117"
                    devIp
                }

                App.EnvConstant.ENV_TEST -> {
                    val testIp: String = "https://test.backend.example"
                    testIp
                }

                App.EnvConstant.ENV_ONLINE -> {
                    val onlineIp: String = "https://api.backend.example"
                    onlineIp
                }

                else -> ""
            }
            return baseUrl
        }
    }
}
