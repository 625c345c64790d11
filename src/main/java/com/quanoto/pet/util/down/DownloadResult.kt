/*
 * Outcome of one download: Success holds the path and scene, Error the exception, Cancelled just
 * the id.
 */
package com.quanoto.pet.util.down

sealed class DownloadResult {
    data class Success(
        val downloadId: String,
        val filePath: String,
        val scene: String
    ) : DownloadResult()

    data class Error(
        val downloadId: String,
        val exception: Throwable
    ) : DownloadResult()

    data class Cancelled(val downloadId: String) : DownloadResult()
}
