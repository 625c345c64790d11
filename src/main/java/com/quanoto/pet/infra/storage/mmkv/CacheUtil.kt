/*
 * Wraps MMKV key-value storage in one object. initMMKV must run first, and every read or write
 * then asks getMMKV for an instance. Only a true enablePublicArea gives the default MMKV;
 * otherwise the instance is null, so getters fall back to their defaults and puts return false.
 * Typed accessors keep login, first-launch, permission and token values under fixed keys, while
 * the generic get and put methods take any key.
 */
package com.quanoto.pet.infra.storage.mmkv

import android.app.Application
import android.os.Parcelable
import com.tencent.mmkv.MMKV
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date

object CacheUtil
{
    var userId: String? = ""

    fun initMMKV(application: Application) {
        MMKV.initialize(application)
    }

    fun isLogin(): Boolean {
        val mmkv = getMMKV(true)
        return mmkv?.decodeBool(MMKVKey.KEY_PUBLIC_ISLOGIN, false) ?: false
    }

    fun setIsLogin(isLogin: Boolean){
        val mmkv = getMMKV(true)
        mmkv?.encode(MMKVKey.KEY_PUBLIC_ISLOGIN, isLogin)
    }

    // Defaults to true, so a fresh install with no stored flag reports a first launch until
    // setFirst(false) is written.
    fun isFirst(): Boolean {
        val mmkv = getMMKV(true)
        return mmkv?.decodeBool(MMKVKey.KEY_PUBLIC_ISFIRST, true) ?: true
    }

    fun setFirst(isFirst: Boolean) {
        val mmkv = getMMKV(true)
        mmkv?.encode(MMKVKey.KEY_PUBLIC_ISFIRST, isFirst)
    }

    fun getIsPermissionNotAskAgain(permissionKey: String): Boolean {
        val mmkv = getMMKV(true)
        return mmkv?.decodeBool(permissionKey, false) ?: false
    }

    fun setIsPermissionNotAskAgain(permissionKey: String, isNotAsk: Boolean) {
        val mmkv = getMMKV(true)
        mmkv?.encode(permissionKey, isNotAsk)
    }

    fun getToken(): String {
        val mmkv = getMMKV(true)
        val decodeString = mmkv?.decodeString(MMKVKey.KEY_PUBLIC_TOKEN, "")
        return decodeString.toString()
    }

    fun setToken(token: String) {
        val mmkv = getMMKV(true)
        mmkv?.encode(MMKVKey.KEY_PUBLIC_TOKEN, token)
    }

    // With the default enablePublicArea = false, getMMKV returns null and the elvis gives
    // defaultValue without reading storage; e.g. getString("n") returns "" even if "n" was stored
    // in the public area.
    fun getString(key: String, enablePublicArea: Boolean = false, defaultValue: String = ""): String {
        val mmkv = getMMKV(enablePublicArea)
        return mmkv?.decodeString(key, defaultValue) ?: defaultValue
    }

    fun getBoolean(key: String, enablePublicArea: Boolean = false, defaultValue: Boolean = false): Boolean {
        val mmkv = getMMKV(enablePublicArea)
        return mmkv?.decodeBool(key, defaultValue) ?: defaultValue
    }

    fun getInt(key: String, enablePublicArea: Boolean = false, defaultValue: Int = 0): Int {
        val mmkv = getMMKV(enablePublicArea)
        return mmkv?.decodeInt(key, defaultValue) ?: defaultValue
    }

    fun getFloat(key: String, enablePublicArea: Boolean = false, defaultValue: Float = 0f): Float {
        val mmkv = getMMKV(enablePublicArea)
        return mmkv?.decodeFloat(key, defaultValue) ?: defaultValue
    }

    fun getLong(key: String, enablePublicArea: Boolean = false, defaultValue: Long = 0): Long {
        val mmkv = getMMKV(enablePublicArea)
        return mmkv?.decodeLong(key, defaultValue) ?: defaultValue
    }

    fun getDouble(key: String, enablePublicArea: Boolean = false, defaultValue: Double = 0.0): Double {
        val mmkv = getMMKV(enablePublicArea)
        return mmkv?.decodeDouble(key, defaultValue) ?: defaultValue
    }

    fun getByteArray(key: String, enablePublicArea: Boolean = false): ByteArray? {
        val mmkv = getMMKV(enablePublicArea)
        return mmkv?.decodeBytes(key)
    }

    // Must be inline with a reified T to pass T::class.java to MMKV; as a public inline function
    // it can only call public members, so getMMKV has to stay public for this to compile.
    inline fun <reified T : Parcelable> getParcelable(key: String, enablePublicArea: Boolean = false): T? {
        val mmkv = getMMKV(enablePublicArea)
        return mmkv?.decodeParcelable(key, T::class.java)
    }

    // A missing key in the public area gives the empty set; the result is null when
    // enablePublicArea is false.
    fun getStringSet(key: String, enablePublicArea: Boolean = false): Set<String>? {
        val mmkv = getMMKV(enablePublicArea)
        return mmkv?.decodeStringSet(key, Collections.emptySet())
    }

    // Dispatches on the runtime type to the matching encode overload; null or any other type, such
    // as a Short or a List, returns false without writing. A static Parcelable or Set<String>
    // argument selects the overloads below instead.
    fun put(key: String, any: Any?, enablePublicArea: Boolean): Boolean {
        val mmkv = getMMKV(enablePublicArea)
        when(any) {
            is String -> return mmkv?.encode(key, any) ?: false
            is Boolean -> return mmkv?.encode(key, any) ?: false
            is Int -> return mmkv?.encode(key, any) ?: false
            is Float -> return mmkv?.encode(key, any) ?: false
            is Long -> return mmkv?.encode(key, any) ?: false
            is Double -> return mmkv?.encode(key, any) ?: false
            is ByteArray -> return mmkv?.encode(key, any) ?: false
            else -> return false
        }
    }

    fun <T : Parcelable> put(key: String, any: T?, enablePublicArea: Boolean): Boolean {
        any ?: return false
        val mmkv = getMMKV(enablePublicArea)
        return mmkv?.encode(key, any) ?: false
    }

    fun put(key: String, any: Set<String>?, enablePublicArea: Boolean): Boolean {
        any ?: return false
        val mmkv = getMMKV(enablePublicArea)
        return mmkv?.encode(key, any) ?: false
    }

    fun removeKey(key: String, enablePublicArea: Boolean = false) {
        val mmkv = getMMKV(enablePublicArea)
        mmkv?.removeValueForKey(key)
    }

    // With enablePublicArea = true this erases every key in the default instance, including the
    // token and the login flag.
    fun clearAll(enablePublicArea: Boolean = false) {
        val mmkv = getMMKV(enablePublicArea)
        mmkv?.clearAll()
    }

    // Only the public (default) area is available; any other area yields null
    fun getMMKV(enablePublicArea: Boolean): MMKV? {
        val mmkv = if (enablePublicArea) MMKV.defaultMMKV() else null
        return mmkv
    }

    // Builds a new SimpleDateFormat on each call, using the default locale and time zone; e.g.
    // "yyyy-MM-dd" with 0 gives "1970-01-01" when the default zone is UTC, and a null time formats
    // the current instant.
    fun formatTime(format: String, timeInMillis: Long? = null): String {
        val formatter = SimpleDateFormat(format)
        return if (timeInMillis == null) formatter.format(Date()) else formatter.format(Date(timeInMillis))
    }

}
