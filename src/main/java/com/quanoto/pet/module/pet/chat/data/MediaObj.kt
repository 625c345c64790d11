/*
 * Mutable holder for one media item's remote URLs, local paths and dimensions.
 */
package com.quanoto.pet.module.pet.chat.data

/**
 * Numeric fields default to zero, yet still accept null.
 */
data class MediaObj(
    var url: String? = null,
    var coverUrl: String? = null,
    var imagePath: String? = null,
    var smallImagePath: String? = null,
    var filePath: String? = null,
    var timeLength: String? = null,
    var imageWidth: Int? = 0,
    var imageHeight: Int? = 0,
    var size: Long? = 0,
    var duration: Long? = 0,
    var fileName: String? = null
)
