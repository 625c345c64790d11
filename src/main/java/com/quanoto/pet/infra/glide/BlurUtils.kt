/*
 * Approximates a Gaussian blur by running a horizontal and then a vertical running-sum box blur,
 * three times, over an ARGB pixel array. Indices are clamped, so pixels at the border repeat.
 */
package com.quanoto.pet.infra.glide

import android.content.Context
import android.graphics.Bitmap

/** 高斯模糊的近似：水平、竖直各做三遍盒式模糊。 */
object BlurUtils {
    @JvmStatic
    fun rsBlur(context: Context, source: Bitmap, radius: Int): Bitmap {
        // The radius is clamped to 1..25, so each window spans 3 to 51 pixels.
        val r = radius.coerceIn(1, 25)
        val w = source.width
        val h = source.height
        val pixels = IntArray(w * h)
        source.getPixels(pixels, 0, w, 0, 0, w, h)
        val tmp = IntArray(w * h)
        repeat(3) {
            boxBlur(pixels, tmp, w, h, r, true)
            boxBlur(tmp, pixels, w, h, r, false)
        }
        // A mutable source is overwritten in place and returned; an immutable one is first copied
        // to a mutable ARGB_8888 bitmap.
        val out = if (source.isMutable) source else source.copy(Bitmap.Config.ARGB_8888, true)
        out.setPixels(pixels, 0, w, 0, 0, w, h)
        return out
    }

    private fun boxBlur(src: IntArray, dst: IntArray, w: Int, h: Int, r: Int, horizontal: Boolean) {
        val lines = if (horizontal) h else w
        val len = if (horizontal) w else h
        for (line in 0 until lines) {
            var a = 0; var red = 0; var g = 0; var b = 0
            fun idx(i: Int) = if (horizontal) line * w + i.coerceIn(0, len - 1) else i.coerceIn(0, len - 1) * w + line
            for (i in -r..r) {
                val p = src[idx(i)]
                a += p ushr 24; red += (p shr 16) and 0xFF; g += (p shr 8) and 0xFF; b += p and 0xFF
            }
            val div = 2 * r + 1
            // Sliding window: after pixel i is written, the sample at i + r + 1 enters and the one
            // at i − r leaves. Example with r = 1 on the row [10, 20, 30]: the start sum is 10 +
            // 10 + 20 = 40, giving 13; then 30 is added and 10 dropped, so the sum is 60, giving
            // 20.
            for (i in 0 until len) {
                dst[idx(i)] = ((a / div) shl 24) or ((red / div) shl 16) or ((g / div) shl 8) or (b / div)
                val pin = src[idx(i + r + 1)]
                val pout = src[idx(i - r)]
                a += (pin ushr 24) - (pout ushr 24)
                red += ((pin shr 16) and 0xFF) - ((pout shr 16) and 0xFF)
                g += ((pin shr 8) and 0xFF) - ((pout shr 8) and 0xFF)
                b += (pin and 0xFF) - (pout and 0xFF)
            }
        }
    }
}
