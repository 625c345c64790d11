package com.quanoto.netlib.config

/**
 * 环境名 (与 App.EnvConstant 的取值相同)
 */
object EnvDef {
    /**
     * Must stay spelled exactly as the matching App.EnvConstant value.
     */
    const val ENV_ONLINE = "online"
}
