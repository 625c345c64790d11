/*
 * Captures the activity's decor view through its drawing cache, shrinks it to 40% and applies a
 * RenderScript Gaussian blur to a new bitmap. Returns null when the activity is gone or no cache
 * bitmap exists.
 */
package com.quanoto.pet.infra.common.utils

import android.app.Activity
import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur

import java.lang.ref.WeakReference

import kotlin.math.roundToInt

object BlurBitmap {

    /**
     * Bitmap所占的比例
     * 比例越大，背景越清晰
     */
    private const val BITMAP_SCALE = 0.4f

    /**
     * 高斯模糊的程度，值越大越模糊
     */
    private const val BLUR_RADIUS = 15f

    fun blur(weakActivity: WeakReference<Activity>): Bitmap? {

        val currentActivity: Activity? = weakActivity.get()

        val decorView = currentActivity?.window?.decorView
        decorView?.run {
            isDrawingCacheEnabled = true
            destroyDrawingCache()
            buildDrawingCache()
            val cacheBitmap= getDrawingCache()
            cacheBitmap?.run {
                // Scaling first makes the blur cheaper and widens its effect, so 1080x2340 becomes
                // 432x936.
                val scaledBitmap = Bitmap.createScaledBitmap(this, (width * BITMAP_SCALE).roundToInt(), (height * BITMAP_SCALE).roundToInt(), false)
                val blurBitmap: Bitmap = Bitmap.createBitmap(scaledBitmap)
                val rs = RenderScript.create(weakActivity.get())
                val blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
                val allIn = Allocation.createFromBitmap(rs, scaledBitmap)
                val allOut = Allocation.createFromBitmap(rs, blurBitmap)
                // ScriptIntrinsicBlur accepts radii above 0 up to 25, so BLUR_RADIUS must stay in
                // that range.
                blurScript.setRadius(BLUR_RADIUS)
                blurScript.setInput(allIn)
                blurScript.forEach(allOut)
                allOut.copyTo(blurBitmap)
                recycle()
                return blurBitmap
            }
        }
        return null
    }
}
