/*
 * Loading and NoData are Resource<Nothing>, so covariance lets them stand for any Resource<T>;
 * success and error return the base type, which keeps Data and Error out of callers' inferred
 * types.
 */
package com.quanoto.pet.deps.service.model

/**
 * 页面数据状态：加载中、有数据、出错、无数据（列表页用 Data 的分页信息决定替换还是追加）
 */
sealed class Resource<out T> {
    object Loading : Resource<Nothing>()

    object NoData : Resource<Nothing>()

    data class Data<out T>(val value: T) : Resource<T>()

    data class Error(val exception: Exception) : Resource<Nothing>()

    companion object {
        fun <T> success(value: T): Resource<T> = Data(value)

        fun <T> error(exception: Exception): Resource<T> = Error(exception)
    }
}
