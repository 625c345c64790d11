/*
 * Boolean preference delegate. User keys are prefixed with the current uid from StorageManager,
 * and non-user keys cache the last written value so later reads skip the prefs.
 */
package com.quanoto.pet.infra.storage.sp

import com.quanoto.pet.infra.storage.StorageManager
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class BooleanProperty(
        private val name: String,
        private val defaultValue: Boolean,
        private val commit: Boolean,
        private val user: Boolean = true
) : ReadWriteProperty<Preference, Boolean> {
    /**
     * Only setValue fills this, and only for non-user keys, so every read before the first write
     * goes to the prefs.
     */
    var value: Boolean? = null

    override fun getValue(thisRef: Preference, property: KProperty<*>): Boolean {
        if (!user && value!=null){
            return value!!
        }
        // With uid "42" and name "x", a user key is "42x" and a non-user key is "x".
        val prefix = if (user) StorageManager.get.uid else ""
        var key = prefix + if (name.isBlank()) prefix + property.name else name

        return thisRef.prefs.getBoolean(key, defaultValue)
    }

    override fun setValue(thisRef: Preference, property: KProperty<*>, value: Boolean) {
        if (!user) {
            this.value = value
        }
        val prefix = if (user) StorageManager.get.uid else ""
        var key = prefix + if (name.isBlank()) prefix + property.name else name

        val editor = thisRef.prefs.edit()
        editor.putBoolean(key, value)
        // commit writes synchronously and blocks, while apply queues the disk write and returns at
        // once.
        if (commit) {
            editor.commit()
        } else {
            editor.apply()
        }
    }
}
