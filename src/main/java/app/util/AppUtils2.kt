/*
 * Holds stateless helpers for building strings, filling CameraX surface combinations, logging,
 * small arithmetic and storing a composer value. The suppression lets this file reference
 * declarations whose visibility would otherwise block it. String helpers split into three groups:
 * some return finished Strings, some return a new StringBuilder for the caller to keep extending,
 * and some append into a builder passed in. Those last ones change that builder and return all of
 * its contents, including anything it held before.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.camera.core.impl.SurfaceCombination
import androidx.camera.core.impl.SurfaceConfig
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlin.math.sin

object AppUtils2 {
    /**
     * Returns the builder unfinished so the caller can keep appending.
     */
    fun appendAll(
        s1: String, s2: String, s3: String, s4: String, s5: String,
    ): StringBuilder = StringBuilder(s1).append(s2).append(s3).append(s4).append(s5)

    /**
     * Adds the two configs in argument order, t1 with s1 before t2 with s2.
     */
    fun addSurfaceConfigPair(t1: SurfaceConfig.ConfigType, s1: SurfaceConfig.ConfigSize, comb: SurfaceCombination, t2: SurfaceConfig.ConfigType, s2: SurfaceConfig.ConfigSize) {
        comb.addSurfaceConfig(SurfaceConfig.create(t1, s1)); comb.addSurfaceConfig(SurfaceConfig.create(t2, s2))
    }
    /**
     * A null message is appended as "null"; the whole builder, prefix included, is logged at error
     * level.
     */
    fun logException(e: Exception, sb: StringBuilder, tag: String) { sb.append(e.message); Log.e(tag, sb.toString()) }

    fun concatStrings(s1: String, s2: String): String = s1 + s2
    /**
     * v = π/2, s = 2, o = 1 gives 3.
     */
    fun sinScaleOffset(v: Double, s: Double, o: Double): Double = sin(v) * s + o
    /**
     * v = 5, base = 3, m = 2, o = 1 gives (5 - 3) * 2 + 1 = 5.
     */
    fun scaleAndShift(v: Float, base: Float, m: Float, o: Float): Float = (v - base) * m + o

    /**
     * Only ctx2 is used; the other four arguments have no effect.
     */
    fun inflateLayout(
        ctx1: Context, tag1: String, parent1: ViewGroup, tag2: String, ctx2: Context
    ): LayoutInflater = LayoutInflater.from(ctx2)

    /**
     * Changes comb1 and list, and returns a new empty combination, neither comb1 nor comb2.
     */
    fun addConfigAndCombination(
        t: SurfaceConfig.ConfigType, s: SurfaceConfig.ConfigSize, comb1: SurfaceCombination, list: ArrayList<Any?>, comb2: SurfaceCombination
    ): SurfaceCombination { comb1.addSurfaceConfig(SurfaceConfig.create(t, s)); list.add(comb2); return SurfaceCombination() }

    // Creates a canceller for the scope and stores it as the composer's remembered value.
    internal fun rememberScopeCanceller(scope: CoroutineScope, composer: Composer): CompositionScopedCoroutineScopeCanceller {
        val canceller = CompositionScopedCoroutineScopeCanceller(scope)
        composer.updateRememberedValue(canceller)
        return canceller
    }

    /**
     * n counts from the end: n = 1 gives the last element, while n = 0 or n greater than the size
     * throws IndexOutOfBoundsException.
     */
    fun listGetFromEnd(n: Int, list: List<*>): Any? = list[list.size - n]

    /**
     * (3, 4, "a", "b", "c") gives "a3b4c".
     */
    fun concatWithInts(i1: Int, i2: Int, s1: String, s2: String, s3: String): String = StringBuilder(s1).append(i1).append(s2).append(i2).append(s3).toString()
    fun appendInt(i: Int, s: String): String = StringBuilder(s).append(i).toString()
    fun sandwichInt(i: Int, s1: String, s2: String): String = StringBuilder(s1).append(i).append(s2).toString()
    fun concatLong(s: String, l: Long): String = StringBuilder(s).append(l).toString()
    fun concatUri(s: String, u: Uri): String = StringBuilder(s).append(u).toString()
    fun concatPair(s1: String, s2: String): String = StringBuilder(s1).append(s2).toString()
    fun concatThree(s1: String, s2: String, s3: String): String = StringBuilder(s1).append(s2).append(s3).toString()
    fun concatFour(s1: String, s2: String, s3: String, s4: String): String = StringBuilder(s1).append(s2).append(s3).append(s4).toString()
    fun concatFive(s1: String, s2: String, s3: String, s4: String, s5: String): String = StringBuilder(s1).append(s2).append(s3).append(s4).append(s5).toString()

    fun appendIntChar(sb: StringBuilder, i: Int, c: Char): String { sb.append(i); sb.append(c); return sb.toString() }
    /**
     * The float goes before the string although s comes first among the arguments: sb "w", s "px",
     * f 1.5 gives "w1.5px".
     */
    fun appendFloatString(sb: StringBuilder, s: String, f: Float): String { sb.append(f); sb.append(s); return sb.toString() }
    fun appendIntString(sb: StringBuilder, s: String, i: Int): String { sb.append(i); sb.append(s); return sb.toString() }
    fun appendLongString(sb: StringBuilder, s: String, l: Long): String { sb.append(l); sb.append(s); return sb.toString() }
    fun appendTwoStrings(sb: StringBuilder, s1: String, s2: String): String { sb.append(s1); sb.append(s2); return sb.toString() }
    fun appendThreeStrings(sb: StringBuilder, s1: String, s2: String, s3: String): String { sb.append(s1); sb.append(s2); sb.append(s3); return sb.toString() }

    /**
     * Same layout as concatWithInts, but returns the builder instead of a String.
     */
    fun newBuilderIntPairs(i1: Int, i2: Int, s1: String, s2: String, s3: String): StringBuilder = StringBuilder(s1).append(i1).append(s2).append(i2).append(s3)
    fun newBuilderIntStrings(i: Int, s1: String, s2: String): StringBuilder = StringBuilder(s1).append(i).append(s2)
    fun newBuilderLongString(s1: String, l: Long, s2: String): StringBuilder = StringBuilder(s1).append(l).append(s2)
    /**
     * Starts from an empty builder; the result matches concatPair but stays open for appending.
     */
    fun newBuilderPair(s1: String, s2: String): StringBuilder = StringBuilder().append(s1).append(s2)
    fun newBuilderThree(s1: String, s2: String, s3: String): StringBuilder = StringBuilder(s1).append(s2).append(s3)
}
