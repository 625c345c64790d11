/*
 * Keeps up to 20 drawables keyed by string in an insertion-ordered LinkedHashMap, used
 * least-recently-used. get moves a hit to the end, and put evicts from the front.
 */
package com.quanoto.pet.infra.markdown.latex

import android.graphics.drawable.Drawable
import com.quanoto.pet.infra.log.KLLog

class LatexDrawableCache {

    private val maxCount = 20

    private val cache: LinkedHashMap<String, Drawable> = LinkedHashMap<String, Drawable>()

    fun clear() {
        cache.clear()
    }

    fun get(key: String): Drawable? {
        val drawable = cache[key]
        if (drawable != null) {
            KLLog.i("LatexDrawableCache", "get drawable from cache: $key")
            // Removing then reinserting moves the hit to the newest end, because plain
            // reassignment keeps a key's old position.
            cache.remove(key)
            cache[key] = drawable
        }
        return drawable
    }

    fun isEmpty(): Boolean {
        return cache.isEmpty()
    }

    fun isNotEmpty(): Boolean {
        return cache.isNotEmpty()
    }

    fun put(key: String, drawable: Drawable) {
        // At 20 entries the oldest entry is dropped first, even when key is already present.
        if (cache.size >= maxCount) {
            val iterator = cache.iterator()
            if (iterator.hasNext()) {
                iterator.next()
                iterator.remove()
            }
        }
        cache[key] = drawable
    }

    fun remove(key: String) {
        cache.remove(key)
    }

    fun size(): Int {
        return cache.size
    }

}
