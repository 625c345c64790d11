/*
 * Backs a Long property of a Preference implementer with its SharedPreferences. A set keeps the
 * value and the key it used in memory, then writes it. A get rebuilds the key and returns the
 * memory copy while that key still matches.
 */
package com.quanoto.pet.infra.storage.sp

import androidx.core.content.edit
import com.quanoto.pet.infra.storage.StorageManager
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class LongProperty(
    private val name: String,
    private val default: Long,
    private val commit: Boolean = false,
    private val user: Boolean = true
) : ReadWriteProperty<Preference, Long> {
    var value: Long? = null
    private var valueKey: String? = null

    override fun getValue(thisRef: Preference, property: KProperty<*>): Long {
        //key分开处理，这样就不需要传可空的key了
        var firstStr = if (user) StorageManager.get.uid else ""
        // A non-blank name decides the key: with uid "42" and name "coins" the key is "42coins",
        // and with user false it is just "coins".
        var secondStr = if (name.isNullOrBlank()) firstStr + (firstStr + property.name) else firstStr + name
        // Once set through this delegate, reads for the same key come from memory and no longer
        // reflect prefs.
        if (valueKey == secondStr) value?.let { return it }
        return thisRef.prefs.getLong(secondStr, default)
    }

    override fun setValue(thisRef: Preference, property: KProperty<*>, value: Long) {
        this.value = value
        var firstStr = if (user) StorageManager.get.uid else ""
        var secondStr = if (name.isNullOrBlank()) firstStr + (firstStr + property.name) else firstStr + name
        valueKey = secondStr
        // With commit true the write goes through the synchronous commit(); otherwise it is queued
        // with apply().
        thisRef.prefs.edit(commit) {
            putLong(secondStr, value)
        }
    }
}
