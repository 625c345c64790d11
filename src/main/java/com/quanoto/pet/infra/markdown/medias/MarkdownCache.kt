/*
 * Shared cache, reached through the lazy get singleton, holding parsed rich Markdown items by
 * string key. It keeps single items, lists of items, and a separate id-to-type string map. Adds
 * never overwrite a key that is already present. Typed reads return null when the stored value is
 * not the requested type. removeCache clears a key from both item maps but leaves the type map
 * alone.
 */
package com.quanoto.pet.infra.markdown.medias

import com.quanoto.pet.infra.markdown.data.RichBase

class MarkdownCache {
    // Access-ordered maps that drop the least recently used entry once over their limit
    val markdownCache: LinkedHashMap<String, RichBase> = object : LinkedHashMap<String, RichBase>(
        100,
        1.0f,
        true
    ) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, RichBase>?): Boolean {
            // MaxCacheSize is declared further down, but this check runs only on insertion, after
            // construction has set it. With a limit of 100, the 101st put evicts the least
            // recently accessed entry.
            return size > MaxCacheSize
        }
    }

    val markdownBoxCache: LinkedHashMap<String, List<RichBase>> = object : LinkedHashMap<String, List<RichBase>>(
        100,
        1.0f,
        true
    ) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, List<RichBase>>?): Boolean {
            // The limit is 400 (100 × 4) lists, four times the single-item limit.
            return size > MaxBoxCacheSize
        }
    }

    private val idTypeMap = HashMap<String, String>()

    fun addBoxCache(key: String, data: List<RichBase>?) {
        // A null list is ignored, and an existing key keeps its first list. containsKey does not
        // count as an access, so it leaves the LRU order unchanged.
        if (data != null && markdownBoxCache.containsKey(key).not()) markdownBoxCache[key] = data
    }

    fun addCache(key: String, data: RichBase?) {
        if (data != null && markdownCache.containsKey(key).not()) markdownCache[key] = data
    }

    fun addTypeMap(key: String, value: String) {
        idTypeMap[key] = value
    }

    inline fun <reified T : List<RichBase>> getBoxCache(key: String): T? {
        markdownBoxCache[key]?.let {
            // The map lookup counts as an access and moves the key to the most-recent end. A value
            // of another type gives null.
            return it as? T
        } ?: return null
    }

    inline fun <reified T : RichBase> getCache(key: String): T? {
        markdownCache[key]?.let { data ->
            return data as? T
        } ?: return null
    }

    fun getTypeMap(key: String): String? {
        return idTypeMap[key]
    }

    fun removeCache(key: String) {
        if (markdownCache.containsKey(key)) {
            markdownCache.remove(key)
        }
        if (markdownBoxCache.containsKey(key)) {
            markdownBoxCache.remove(key)
        }
    }

    fun removeTypeMap(key: String) {
        idTypeMap.remove(key)
    }

    private val MaxCacheSize = 100
    private val MaxBoxCacheSize = MaxCacheSize * 4

    companion object {
        /**
         * Built once, on the first read of get, with the initialization synchronized.
         */
        val get: MarkdownCache by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            MarkdownCache()
        }
    }
}
