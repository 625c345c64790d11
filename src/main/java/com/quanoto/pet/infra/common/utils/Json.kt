package com.quanoto.pet.infra.common.utils

import com.google.gson.Gson
import java.lang.reflect.Type

/** 全局 Gson 入口。 */
object Json {
    @JvmStatic
    val gson: Gson by lazy { Gson() }

    @JvmStatic
    fun <T> fromJson(json: String?, clazz: Class<T>): T? =
        if (json.isNullOrEmpty()) null else runCatching { gson.fromJson(json, clazz) }.getOrNull()

    @JvmStatic
    fun <T> fromJson(json: String?, type: Type): T? =
        if (json.isNullOrEmpty()) null else runCatching { gson.fromJson<T>(json, type) }.getOrNull()

    @JvmStatic
    fun toJson(any: Any?): String = gson.toJson(any)
}
