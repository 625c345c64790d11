package com.quanoto.pet.infra.storage.sp

import com.quanoto.pet.infra.storage.StorageManager
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Float preference delegate; key rules match BooleanProperty, and the read cache is used only for
 * keys that are not per-user.
 */
class FloatProperty(
        private val name: String,
        private val defaultValue: Float,
        private val commit: Boolean = false,
        private val user: Boolean = true
) : ReadWriteProperty<Preference, Float> {
    var value: Float? = null

    override fun getValue(thisRef: Preference, property: KProperty<*>): Float {
        // The cached value is returned only for keys that are not per-user; user keys are always
        // read for the current uid.
        if (!user && value != null) {
            return value!!
        }
        val prefix = if (user) StorageManager.get.uid else ""
        // A blank name doubles the prefix, so uid "7" with property "x" gives key "77x".
        var key = prefix + if (name.isBlank()) prefix + property.name else name

        return thisRef.prefs.getFloat(key, defaultValue)
    }

    override fun setValue(thisRef: Preference, property: KProperty<*>, value: Float) {
        this.value = value
        val prefix = if (user) StorageManager.get.uid else ""
        var key = prefix + if (name.isBlank()) prefix + property.name else name

        val editor = thisRef.prefs.edit()
        editor.putFloat(key, value)
        if (commit) {
            editor.commit()
        }else{
            editor.apply()
        }
    }
}
