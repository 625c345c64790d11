/*
 * Parses JSON strings into generic lists or string-keyed maps through one shared Gson instance.
 */
package com.quanoto.baselib.util

import com.google.gson.Gson

object JsonUtils {
    private val gson = Gson()

    fun <T> listFromJson(jsonStr: String) : T?{
        return gson.fromJson(jsonStr, ListFromJsonType().type)
    }

    fun mapFromJson(jsonStr: String) : Map<String, Any>{
        return gson.fromJson(jsonStr, MapFromJsonType().type)
    }
}
