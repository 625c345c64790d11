package com.quanoto.pet.deps.service.base

/**
 * 基础仓库类，是数据层的抽象基类
 */
abstract class BaseRepository {

    /**
     * 带结果回调的数据请求入口
     *
     * @param onStart 请求开始时的回调函数，用于显示加载状态
     * @param onError 请求出错时的回调函数，用于处理异常情况
     * @param onSuccess 请求成功时的回调函数，用于处理返回的数据
     */
    suspend fun <T> launchWithResult(
            onStart: (() -> Unit)? = null,
            onError: ((Exception) -> Unit)? = null,
            onSuccess: (T) -> Unit,
    ) {
        // 当前不执行任何操作，回调均不会被调用
    }
}
