/*
 * Holds a video URL and optional request headers, built through Builder; build hands back the
 * single instance the Builder created, not a copy.
 */
package com.quanoto.pet.deps.player

class VideoInfo private constructor(val url: String){
    class Builder(url: String) {
        private val videoInfo = VideoInfo(url)

        fun setHeader(header: Map<String, String>): Builder {
            videoInfo.header = header
            return this
        }

        fun build(): VideoInfo {
            return videoInfo
        }
    }
    var header: Map<String, String>? = null
}
