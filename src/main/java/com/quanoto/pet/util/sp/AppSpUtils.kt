/*
 * Wraps Android SharedPreferences with typed put and get helpers that choose the storage call from
 * the runtime type of a value. The default file is opened once by init and cached, while any other
 * name is opened on every call through the application instance. All writes go through apply, so
 * they are committed asynchronously.
 */
package com.quanoto.pet.util.sp

import android.content.Context
import android.content.SharedPreferences
import com.quanoto.pet.PetCircleApp

object AppSpUtils {

    const val DEFAULT_SP_NAME = "default_sp"

    /**
     * Only init sets this, so any call that uses the default name before init has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var defaultSharedPreferences: SharedPreferences

    fun init(context: Context) {
        defaultSharedPreferences = context.getSharedPreferences(DEFAULT_SP_NAME, Context.MODE_PRIVATE)
    }

    /**
     * 获取指定名称的 SharedPreferences
     * @param name SharedPreferences 的名称
     * @return 对应 SharedPreferences 的实例
     */
    fun getSharedPreferences(name: String = DEFAULT_SP_NAME): SharedPreferences {
        return if (name == DEFAULT_SP_NAME) {
            defaultSharedPreferences
        } else {
            PetCircleApp.instance.getSharedPreferences(name, Context.MODE_PRIVATE)
        }
    }

    fun <T> put(key: String, value: T, spName: String = DEFAULT_SP_NAME) {
        val sp = getSharedPreferences(spName)
        // The branch follows the runtime type of value: put("age", 3) takes the Int branch and
        // stores it with putInt. Each branch opens and applies its own editor.
        when (value) {
            is String -> sp.edit().putString(key, value).apply()
            is Int -> sp.edit().putInt(key, value).apply()
            is Boolean -> sp.edit().putBoolean(key, value).apply()
            is Float -> sp.edit().putFloat(key, value).apply()
            is Long -> sp.edit().putLong(key, value).apply()
            is Set<*> -> {
                // A set is stored only when all of its elements are strings. Any other set writes
                // nothing and raises no error.
                if (value.all { it is String }) {
                    sp.edit().putStringSet(key, value as Set<String>).apply()
                }
            }

            // Passing null deletes the key instead of storing a value.
            null -> sp.edit().remove(key).apply()
            else -> throw IllegalArgumentException("Unsupported type")
        }
    }

    inline fun <reified T> get(key: String, defaultValue: T, spName: String = DEFAULT_SP_NAME): T {
        val sp = getSharedPreferences(spName)
        // The read call is chosen from the type of defaultValue. For example, get("flag", false)
        // reads with getBoolean and returns false when the key is absent. The default must have
        // the same type that put stored.
        @Suppress("UNCHECKED_CAST")
        return when (defaultValue) {
            is String -> sp.getString(key, defaultValue) as T
            is Int -> sp.getInt(key, defaultValue) as T
            is Boolean -> sp.getBoolean(key, defaultValue) as T
            is Float -> sp.getFloat(key, defaultValue) as T
            is Long -> sp.getLong(key, defaultValue) as T
            is Set<*> -> sp.getStringSet(key, defaultValue as Set<String>) as T
            else -> throw IllegalArgumentException("Unsupported type")
        }
    }

    fun remove(key: String, spName: String = DEFAULT_SP_NAME) {
        getSharedPreferences(spName).edit().remove(key).apply()
    }

    /**
     * Removes every key in the named file, not only the keys written through this object.
     */
    fun clear(spName: String = DEFAULT_SP_NAME) {
        getSharedPreferences(spName).edit().clear().apply()
    }
}
