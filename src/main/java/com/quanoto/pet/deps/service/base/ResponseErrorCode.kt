/*
 * Codes are compared with ApiResponse.code; requestErrorMsg falls back to the code, so 4011
 * without any message yields the fixed text ending in 4011.
 */
package com.quanoto.pet.deps.service.base

/**
 * 服务端业务码：401_U 登录失效（需重新登录），401_E 其他鉴权失败（不退出登录）
 */
object ResponseErrorCode {
    const val ERROR_401_U = 401
    const val ERROR_401_E = 4011
}

/**
 * 失败响应的提示文案：message，其次 msg，最后固定文案
 */
fun ApiResponse<*>.requestErrorMsg(): String = message ?: msg ?: "请求失败，错误码：$code"
