/*
 * Gives any implementer a private SharedPreferences file named after its package. It also gives
 * typed get and set helpers whose keys carry the current StorageManager uid unless user is false.
 * Factory overloads return the property delegates that classes use with "by preference(...)".
 * Those delegates reach the same file through prefs, so helper calls and delegated properties
 * share entries when their keys match.
 */
package com.quanoto.pet.infra.storage.sp

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.quanoto.pet.infra.storage.StorageManager

interface Preference {
    val context: Context

    fun getFileName(): String = context.packageName + "_preferences"
    /**
     * This getter calls getSharedPreferences on every access, so each helper call looks the file
     * up again rather than keeping a field.
     */
    val prefs: SharedPreferences get() = context.getSharedPreferences(getFileName(), Context.MODE_PRIVATE)

    fun setKeyValue(key: String, value: Long, user: Boolean = true) {
        // The same uid prefix as the delegates, so setKeyValue("a", 1L) and a delegate named "a"
        // write the same entry.
        var keyFinal = (if (user) StorageManager.get.uid else "") + key
        // The edit extension applies by default, so this write is asynchronous.
        prefs.edit { putLong(keyFinal, value) }
    }

    fun getLongValue(key: String, user: Boolean = true): Long {
        var keyFinal = (if (user) StorageManager.get.uid else "") + key
        // A missing key reads as 0L.
        return prefs.getLong(keyFinal, 0L)
    }

    fun setKeyValue(key: String, value: String, user: Boolean = true) {
        var keyFinal = (if (user) StorageManager.get.uid else "") + key
        prefs.edit { putString(keyFinal, value) }
    }

    fun getKeyValue(key: String, user: Boolean = true): String {
        var keyFinal = (if (user) StorageManager.get.uid else "") + key
        // Because the default is non-null, an absent key returns "" rather than null.
        return prefs.getString(keyFinal, "")!!
    }


    /**
     * A missing flag reads as true unless the caller passes another default.
     */
    fun getBooleanValue(key: String, user: Boolean = true, defaultValue: Boolean = true): Boolean {
        var keyFinal = (if (user) StorageManager.get.uid else "") + key
        return prefs.getBoolean(keyFinal, defaultValue)
    }

    fun setBooleanValue(key: String, value: Boolean, user: Boolean = true) {
        var keyFinal = (if (user) StorageManager.get.uid else "") + key
        prefs.edit { putBoolean(keyFinal, value) }
    }

    fun preference(name: String, defaultValue: Boolean, commit: Boolean = false, user: Boolean = true) =
        BooleanProperty(name, defaultValue, commit, user)

    fun preference(name: String, defaultValue: Float, commit: Boolean = false, user: Boolean = true) =
        FloatProperty(name, defaultValue, commit, user)

    fun preference(name: String, defaultValue: Int, commit: Boolean = false, user: Boolean = true) =
        IntProperty(name, defaultValue, commit, user)

    fun preference(name: String, defaultValue: Long, commit: Boolean = false, user: Boolean = true) =
        LongProperty(name, defaultValue, commit, user)

    /**
     * Only this overload has a defaulted second argument, so preference("k") with no value
     * resolves to a String delegate.
     */
    fun preference(name: String, default: String = "", commit: Boolean = false, user: Boolean = true) =
        StringProperty(name, default, commit, user)
}
