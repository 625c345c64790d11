/*
 * Works like LongProperty, but for Strings. Each get and set rebuilds the key from name and the
 * optional uid. A set keeps the value and key in memory before writing, and gets serve that copy
 * while the key matches.
 */
package com.quanoto.pet.infra.storage.sp

import androidx.core.content.edit
import com.quanoto.pet.infra.storage.StorageManager
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class StringProperty(
    private val name: String,
    private val default: String,
    private val commit: Boolean = false,
    private val user: Boolean = true
) :
    ReadWriteProperty<Preference, String> {
    var value: String? = null
    private var cachedKey: String? = null

    override fun getValue(thisRef: Preference, property: KProperty<*>):
            String {
        //key分开处理，这样就不需要传可空的key了
        var firstStr = if (user) StorageManager.get.uid else ""
        var secondStr = if (name.isNullOrBlank()) firstStr + (firstStr + property.name) else firstStr + name
        if (cachedKey == secondStr) value?.let { return it }
        // The non-null default is returned when the key is absent, so the !! does not fire for
        // missing keys.
        return thisRef.prefs.getString(secondStr, default)!!
    }

    override fun setValue(thisRef: Preference, property: KProperty<*>, value: String) {
        var firstStr = if (user) StorageManager.get.uid else ""
        var secondStr = if (name.isNullOrBlank()) firstStr + (firstStr + property.name) else firstStr + name
        // The memory copy is updated before the write is queued, so a get right after the set sees
        // the new value.
        this.value = value
        cachedKey = secondStr
        thisRef.prefs.edit(commit) {
            putString(secondStr, value)
        }
    }

}
