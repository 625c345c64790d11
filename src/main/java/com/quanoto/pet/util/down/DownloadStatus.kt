/*
 * Download lifecycle states; DownloadRepositoryImpl reports DOWNLOADING, COMPLETED, FAILED and
 * CANCELLED.
 */
package com.quanoto.pet.util.down

enum class DownloadStatus {
    IDLE,
    PENDING,
    DOWNLOADING,
    COMPLETED,
    FAILED,
    CANCELLED
}
