/*
 * Holds a single process-wide environment string, EnvDef.ENV_ONLINE until init replaces it.
 */
package com.quanoto.netlib.config

object EnvManager {
    var envCurrent: String = EnvDef.ENV_ONLINE

    fun init(env: String) {
        this.envCurrent = env
    }
}
