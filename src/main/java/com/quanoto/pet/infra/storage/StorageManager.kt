/*
 * Process-wide singleton, created lazily under a lock, that holds a context and uid; init must run
 * first so MMKV is initialised through CacheUtil.
 */
package com.quanoto.pet.infra.storage

import android.app.Application
import android.content.Context
import com.quanoto.pet.infra.storage.mmkv.CacheUtil

class StorageManager {

    fun init(context: Context){
        this.context = context
        CacheUtil.initMMKV(context.applicationContext as Application)
    }

    companion object {
        val get: StorageManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            StorageManager()
        }
    }

    lateinit var context: Context
    var uid: String = ""
}
