/*
 * Lets Room store a List<Scheme> column as JSON text through Gson; null passes through unchanged
 * in both directions.
 */
package com.quanoto.pet.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quanoto.pet.bean.chat.im.Scheme

class SchemaConverters {
    private val gson = Gson()

    @TypeConverter
    fun fromSchemeList(value: List<Scheme>?): String? {
        return value?.let { gson.toJson(it) }
    }

    @TypeConverter
    fun toSchemeList(value: String?): List<Scheme>? {
        return value?.let {
            // TypeToken keeps the generic element type, so Gson builds Scheme objects rather than
            // maps.
            val type = object : TypeToken<List<Scheme>>() {}.type
            gson.fromJson(it, type)
        }
    }
}
