package com.quanoto.pet.deps.service.base

/**
 * APP网络请求通用基础基类 包含请求结果码、数据内容、错误信息等核心响应信息 提供请求成功状态判断功能
 *
 * @param code
 * @param data
 * @param message errorMSG
 * @param bizCode errorCode
 */
data class ApiResponse<T>(
        val code: Int,
        val data: T?,
        var message: String?,
        val bizCode: String?,
) {
    /**
     * msg is always null here and is only used as a fallback after message.
     */
    val msg: String? = null

    companion object {
        /**
         * Only 200 counts as success; any other code, including other 2xx codes, is a failure.
         */
        val successCodes = setOf(200)
    }

    val isSuccess: Boolean
        get() = successCodes.contains(code)
}
