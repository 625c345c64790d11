/*
 * Loads a media URI into a UniversalMotionView, choosing a display path from the type
 * MotionMediaDetector reports. loadMedia turns the loading indicator on and sends animated
 * formats, the listed motion-photo types and everything else to separate loaders. Motion photos
 * are parsed on the IO dispatcher, then shown on Main, and a parse failure falls back to the
 * static path.
 */
package com.quanoto.pet.infra.base.ui.components.motion

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import com.bumptech.glide.Glide
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UniversalMediaLoader(private val context: Context) {
    
    suspend fun loadMedia(uri: Uri, view: UniversalMotionView) {
        try {
            view.showLoading(true)
            
            val mediaType = MotionMediaDetector.detect(uri, context)
            
            // Any type not named below, including unknown ones, takes the static-image path.
            when (mediaType) {
                MotionMediaType.GIF, MotionMediaType.ANIMATED_WEBP -> {
                    loadAnimatedImage(uri, view)
                }
                
                MotionMediaType.IOS_LIVE_PHOTO,
                MotionMediaType.GOOGLE_MOTION_PHOTO,
                MotionMediaType.XIAOMI_MICRO_VIDEO,
                MotionMediaType.VIVO_DUAL_FILE,
                MotionMediaType.OPPO_O_LIVE -> {
                    loadMotionPhoto(uri, view, mediaType)
                }
                
                else -> {
                    loadStaticImage(uri, view)
                }
            }
        } catch (e: Exception) {
            view.showErrorState("加载失败: ${e.message}")
        } finally {
            view.showLoading(false)
        }
    }

    private fun loadAnimatedImage(uri: Uri, view: UniversalMotionView) {
        // This launches in a new scope not tied to the caller, so the function returns before
        // Glide runs and loadMedia's finally hides loading right away.
        CoroutineScope(Dispatchers.Main).launch {
            Glide.with(context)
                .`as`(Drawable::class.java)
                .load(uri)
                .into(view.imageView)
            
            view.videoView.visibility = View.GONE
            view.imageView.visibility = View.VISIBLE
        }
    }

    private suspend fun loadMotionPhoto(
        uri: Uri,
        view: UniversalMotionView,
        type: MotionMediaType
    ) = withContext(Dispatchers.IO) {
        try {
            val parser = UniversalMotionParser(context)
            val result = parser.parse(uri, type)
            
            // The parse runs on IO, but Glide and view updates are made back on Main.
            withContext(Dispatchers.Main) {
                Glide.with(context)
                    .`as`(Drawable::class.java)
                    .load(result.staticImage)
                    .into(view.imageView)
                
                // With no video, only the still image is set up.
                result.video?.let { videoFile ->
                    view.setupVideoPlayer(videoFile)
                }
                
                view.imageView.visibility = View.VISIBLE
                // INVISIBLE keeps the video view's layout space, unlike GONE in the other two
                // paths.
                view.videoView.visibility = View.INVISIBLE
            }
        } catch (e: Exception) {
            // Parsing failed: fall back to showing the file as a plain image
            loadStaticImage(uri, view)
        }
    }

    private fun loadStaticImage(uri: Uri, view: UniversalMotionView) {
        CoroutineScope(Dispatchers.Main).launch {
            Glide.with(context)
                .`as`(Drawable::class.java)
                .load(uri)
                .into(view.imageView)
            
            view.videoView.visibility = View.GONE
            view.imageView.visibility = View.VISIBLE
        }
    }
}
