package com.quanoto.pet.infra.storage.sp

import com.quanoto.pet.infra.storage.StorageManager
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Int preference delegate; the read cache is used for non-user keys and the default write is apply.
 */
class IntProperty(
        private val name: String,
        private val defaultValue: Int,
        private val commit: Boolean = false,
        private val user: Boolean = true
) : ReadWriteProperty<Preference, Int> {
    var value: Int? = null

    override fun getValue(thisRef: Preference, property: KProperty<*>): Int {
        // The cache ignores the uid, so it is used only for keys that are not per user.
        if (!user && value != null) {
            return value!!
        }
        val prefix = if (user) StorageManager.get.uid else ""
        // A blank name doubles the prefix: uid "7" with property "x" gives "77x".
        var key = prefix + if (name.isBlank()) prefix + property.name else name

        return thisRef.prefs.getInt(key, defaultValue)
    }

    override fun setValue(thisRef: Preference, property: KProperty<*>, value: Int) {
        this.value = value
        val prefix = if (user) StorageManager.get.uid else ""
        var key = prefix + if (name.isBlank()) prefix + property.name else name

        val editor = thisRef.prefs.edit()
        editor.putInt(key, value)
        if (commit) {
            editor.commit()
        }else{
            editor.apply()
        }
    }
}
