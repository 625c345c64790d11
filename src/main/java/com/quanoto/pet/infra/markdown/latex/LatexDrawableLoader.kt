/*
 * Renders LaTeX into drawables for Markwon's async images. load starts an IOScope job that runs
 * execute, which builds a JLatexMathDrawable from the drawable's destination. If the job is still
 * active, execute hands the cache write and the result assignment to AppScope. Jobs are tracked
 * per drawable so cancel can stop them, and getCacheDrawable reads results back by destination.
 */
package com.quanoto.pet.infra.markdown.latex

import android.graphics.drawable.Drawable
import com.quanoto.pet.infra.common.kts.AppScope
import com.quanoto.pet.infra.common.kts.IOScope
import com.quanoto.pet.infra.common.utils.dp2px
import com.quanoto.pet.infra.log.KLLog
import io.noties.markwon.image.AsyncDrawable
import io.noties.markwon.image.AsyncDrawableLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import ru.noties.jlatexmath.JLatexMathDrawable
import java.util.concurrent.ConcurrentHashMap

class LatexDrawableLoader: AsyncDrawableLoader() {

    /**
     * The cache is per loader instance, and each load's job is kept per drawable.
     */
    private val cache = LatexDrawableCache()
    /**
     * A concurrent map, since entries are added in load and removed from completion handlers that
     * may run on other threads.
     */
    private val jobs = ConcurrentHashMap<AsyncDrawable, Job>()

    private fun drawable(drawable: LatexDrawable): JLatexMathDrawable {
        val builder = JLatexMathDrawable.Builder(drawable.destination)
        // Formulas render at 16dp text size, centered.
        builder.textSize(dp2px(16f))
        builder.align(JLatexMathDrawable.ALIGN_CENTER)
        return builder.build()
    }

    private fun execute(scope: CoroutineScope, asyncDrawable: AsyncDrawable) {
        try {
            // Only LatexDrawable instances are rendered; any other AsyncDrawable is ignored and
            // never gets a result.
            val drawable = asyncDrawable as? LatexDrawable ?: return
            val jmath = drawable(drawable)
            // Skips delivering the result when the job was cancelled while the formula was being
            // built.
            if (!scope.isActive) {
                return
            }
            // The cache entry and the result are set together, keyed by destination, so a later
            // getCacheDrawable with the same source finds this drawable.
            AppScope.launch {
                val destination = drawable.destination
                cache.put(destination, jmath)
                asyncDrawable.result = jmath
            }
        } catch (e: Exception) {
            // Rendering failures are logged, and the drawable is left without a result.
            e.printStackTrace()
            KLLog.i("LatexDrawableLoader", "execute error: ${e.message}")
        }
    }

    /**
     * Cancels the load started for this drawable.
     */
    override fun cancel(drawable: AsyncDrawable) {
        val cancelled = jobs.remove(drawable) ?: return
        cancelled.cancel()
    }

    fun getCacheDrawable(drawable: AsyncDrawable): Drawable? {
        return cache.get(drawable.destination)
    }

    override fun load(drawable: AsyncDrawable) {
        val newJob = IOScope.launch {
            execute(this, drawable)
        }
        jobs[drawable] = newJob
        // The two-argument remove drops the entry only while it still maps to this job, so a newer
        // load for the same drawable keeps its own entry.
        newJob.invokeOnCompletion { jobs.remove(drawable, newJob) }
    }

    /**
     * No placeholder drawable is supplied before the result arrives.
     */
    override fun placeholder(drawable: AsyncDrawable): Drawable? {
        return null
    }

}
