/*
 * Serializes any object to JSON with Gson, using an exclusion strategy that skips no field and no
 * class. If serialization throws an exception or overflows the stack, it logs the error and
 * returns an empty string.
 */
package com.quanoto.pet.infra.common.kts

import android.util.Log
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.GsonBuilder

public fun Any.toJson(): String =
    try {
        GsonBuilder()
            .addSerializationExclusionStrategy(object : ExclusionStrategy {
                override fun shouldSkipField(f: FieldAttributes): Boolean = false
                override fun shouldSkipClass(clazz: Class<*>): Boolean = false
            })
            .create()
            .toJson(this)
    } catch (e: StackOverflowError) {
        Log.e("toJson", "StackOverflowError occurred while serializing object", e)
        ""
    } catch (e: Exception) {
        Log.e("toJson", "Exception occurred while serializing object", e)
        ""
    }
