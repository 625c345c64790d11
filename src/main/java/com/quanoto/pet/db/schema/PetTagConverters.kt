/*
 * Room type converters that store a List<PetTag> column as Gson JSON text; null maps to null in
 * both directions.
 */
package com.quanoto.pet.db.schema

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quanoto.pet.bean.pet.PetTag

/**
 * List<PetTag> 与 JSON 字符串之间的 Gson 转换器。
 */
class PetTagConverters {

    private val gson = Gson()

    @TypeConverter
    fun fromPetTagList(tags: List<PetTag>?): String? {
        return tags?.let { gson.toJson(it) }
    }

    @TypeConverter
    fun toPetTagList(tagsString: String?): List<PetTag>? {
        // The anonymous TypeToken keeps the PetTag element type, which a raw List class would lose
        // to erasure.
        return tagsString?.let { gson.fromJson(it, object : TypeToken<List<PetTag>>() {}.type) }
    }
}
