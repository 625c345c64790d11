/*
 * One download to perform; id defaults to a new random UUID.
 */
package com.quanoto.pet.util.down

import java.util.UUID

data class DownloadRequest(
    val id: String = UUID.randomUUID().toString(),
    val url: String,
    val fileName: String,
    val filePath: String
)
