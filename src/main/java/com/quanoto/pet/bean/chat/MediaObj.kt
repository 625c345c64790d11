/*
 * Mutable data class of optional media fields: urls, image and file paths, timeLength, dimensions,
 * size, duration and fileName.
 */
package com.quanoto.pet.bean.chat

/**
 * Numeric fields default to 0 while string fields default to null, so an unset size reads 0, not
 * null.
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
