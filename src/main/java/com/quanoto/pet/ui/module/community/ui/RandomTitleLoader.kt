/*
 * Moves the random-title fetch onto the IO dispatcher and suspends the caller until it finishes.
 * The fetcher posts the UI update back to the main thread itself.
 */
package com.quanoto.pet.ui.module.community.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 随机标题加载，在 IO 线程中执行获取
 */
class RandomTitleLoader(
    private val emotion: String,
    private val activity: PostEditActivity
) {
    suspend fun load() {
        withContext(Dispatchers.IO) {
            val fetcher = RandomTitleFetcher(emotion, activity)
            fetcher.fetch()
        }
    }
}
