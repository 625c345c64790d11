/*
 * Lets Room keep a PetCategory in one text column by turning it into JSON and back with one shared
 * Gson instance.
 */
package com.quanoto.pet.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.quanoto.pet.bean.pet.PetCategory

class PetCategoryConverter {
    companion object {
        private val gson = Gson()

        @TypeConverter
        @JvmStatic
        fun fromPetCategory(category: PetCategory?): String? {
            // A null category is stored as a null column.
            return category?.let { gson.toJson(it) }
        }

        @TypeConverter
        @JvmStatic
        fun toPetCategory(json: String?): PetCategory? {
            // A null column reads back as null.
            return json?.let { gson.fromJson(it, PetCategory::class.java) }
        }
    }
}
