/*
 * Resolves the server root URL: the pet.server system property, when set, wins in every
 * environment; otherwise App._env picks the dev, test or online host, and any unmatched value
 * falls back to online.
 */
package com.quanoto.pet.infra.network.config

import com.quanoto.pet.infra.common.App

class MultiBaseUrlRepository {
    companion object {
        const val BASE_URL_ONLINE = "https://api.service.example"
        const val BASE_URL_TEST = "https://test.service.example"
        private const val BASE_URL_DEV = "http://192.168.1.117"
        /**
         * MAIN_URL is fixed to the dev host and port and does not follow App._env.
         */
        const val MAIN_URL = "$BASE_URL_DEV:9204"
        private const val IM_ACCESS_BASE_URL = "$BASE_URL_DEV:\$9206"

        /**
         * 获取主站域名
         */
        val baseUrl: String
            get() {
                // 系统属性 pet.server（如 http://127.0.0.1:PORT）指定时，所有环境都用它
                System.getProperty("pet.server")?.let { return it }
                return when (App._env) {
                    App.EnvConstant.ENV_DEV -> BASE_URL_DEV
                    App.EnvConstant.ENV_TEST -> BASE_URL_TEST
                    App.EnvConstant.ENV_ONLINE -> BASE_URL_ONLINE
                    else -> BASE_URL_ONLINE
                }
            }

    }
}
