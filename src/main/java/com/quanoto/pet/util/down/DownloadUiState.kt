/*
 * Holds download progress keyed by string, a loading flag and an optional error message.
 */
package com.quanoto.pet.util.down

data class DownloadUiState(
    val downloads: Map<String, DownloadProgress> = emptyMap(),
    val isLoading: Boolean = false,
    val errorMessage: String? = null
)
