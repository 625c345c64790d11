/*
 * Shows a looping Lottie cursor as one shared, centered span and drives it through messages on a
 * main-thread Handler. initLottie must run first, because it builds the drawable and the Handler
 * that every other method uses. The drawable's callback records which view hosts the cursor. bind
 * switches that host and queues add, start and invalidate messages, while setCursorState queues
 * either a delayed hide or a restart. The invalidate message re-posts itself every 200 ms, so it
 * keeps redrawing the host until setCursorState(true) removes it.
 */
package com.quanoto.pet.infra.markdown.span

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.style.DynamicDrawableSpan
import android.view.View
import android.widget.TextView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.quanoto.pet.infra.common.utils.dp2px
import com.quanoto.pet.infra.log.KLLog
import com.quanoto.pet.infra.markdown.view.CursorView
import com.quanoto.pet.infra.markdown.view.MarkdownTextView

class LottieDrawableSpan : DynamicDrawableSpan(DynamicDrawableSpan.ALIGN_CENTER), IAnimationSpan {

    private val startMargin: Int = 10

    /**
     * Written by the hide and restart messages on the main thread. Volatile so that a read in bind
     * sees the latest write.
     */
    @Volatile
    private var isStop = false

    private lateinit var mHandler: Handler

    override fun bind(view: MarkdownTextView) {
        if (isStop) {
            return
        }
        // Runs only when the host view changes. The old host is passed in a remove message,
        // pending adds are dropped, and the animation is started for the new host.
        if (lottieDrawable.callback != view) {
            val oldCallback = lottieDrawable.callback
            lottieDrawable.callback = view
            mHandler.removeMessages(EVENT_ADD_CURSOR)
            mHandler.sendMessage(Message.obtain(mHandler, EVENT_REMOVE_CURSOR, oldCallback))
            mHandler.sendEmptyMessage(EVENT_START_ANIMATION)
        }
        // Adds the cursor now and again after 200 ms, but only when no add is already queued, so
        // repeated binds don't stack add messages.
        if (!mHandler.hasMessages(EVENT_ADD_CURSOR)) {
            mHandler.sendEmptyMessage(EVENT_ADD_CURSOR)
            mHandler.sendEmptyMessageDelayed(EVENT_ADD_CURSOR, 200)
        }
        // Each bind pushes the single pending invalidate 100 ms forward instead of adding another.
        mHandler.removeMessages(EVENT_INVALIDATE)
        mHandler.sendEmptyMessageDelayed(EVENT_INVALIDATE, 100)
    }

    override fun destroy() {
        lottieDrawable.stop()
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int,
        y: Int, bottom: Int, paint: Paint
    ) {
        // With center alignment, raising top by 2 dp moves the drawable's vertical center up by 1
        // dp.
        super.draw(canvas, text, start, end, x, top - dp2px(2), y, bottom, paint)
    }

    override fun getDrawable(): Drawable {
        return lottieDrawable
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        return super.getSize(paint, text, start, end, fm)
    }

    private lateinit var lottieDrawable: LottieDrawable

    /**
     * lottieDrawable and mHandler are lateinit and are assigned only here, so this must be called
     * before bind, setCursorState or onViewDetached.
     */
    fun initLottie(context: Context) {
        lottieDrawable = LottieDrawable()
        lottieDrawable.let { drawable ->
            drawable.setImagesAssetsFolder("lottie/cursor/images")
            drawable.setComposition(
                LottieCompositionFactory.fromAssetSync(
                    context,
                    "lottie/cursor/data.json",
                    "asset_lottie/cursor/data.json"
                ).value as LottieComposition?
            )
            lottieDrawable.setBounds(0, 0, dp2px(8), dp2px(8))
            lottieDrawable.repeatCount = Int.MAX_VALUE
            lottieDrawable.start()
            // Cursor events are handled on the main thread
            mHandler = object : Handler(Looper.getMainLooper()) {
                override fun handleMessage(msg: Message) {
                    super.handleMessage(msg)
                    when (msg.what) {
                        EVENT_ADD_CURSOR -> {
                            lottieDrawable.callback.let {
                                if (it is TextView) {
                                    appendCursor(it)
                                }
                            }
                        }
                        EVENT_INVALIDATE -> {
                            // A non-null callback is cast to CursorView, so every view bound here
                            // must implement it.
                            lottieDrawable.callback?.let {
                                (it as CursorView).invalidateCursor()
                            }
                            sendEmptyMessageDelayed(EVENT_INVALIDATE, 200)
                        }
                        EVENT_HIDE_CURSOR -> {
                            // Marks the span stopped before the cursor is removed, so later bind
                            // calls return early until a restart message arrives.
                            isStop = true
                            removeMessages(EVENT_ADD_CURSOR)
                            lottieDrawable.callback?.let {
                                com.quanoto.pet.infra.log.KLLog.d("LottieDrawableSpan", "DONE removeCursor $it")
                                removeCursor(it)
                                destroy()
                            }
                        }
                        EVENT_REMOVE_CURSOR -> {
                            msg.obj?.let {
                                if (it is View) {
                                    removeCursor(it as Drawable.Callback)
                                }
                            }
                        }
                        // Clears the stop flag and restarts the animation for the current host.
                        // Only setCursorState(false) sends this message.
                        EVENT_RESTART_CURSOR -> {
                            isStop = false
                            sendEmptyMessage(EVENT_START_ANIMATION)
                            lottieDrawable.callback?.let {
                                removeCursor(it)
                            }
                        }
                        EVENT_START_ANIMATION -> {
                            if (lottieDrawable.callback != null) {
                                lottieDrawable.start()
                            }
                        }
                    }
                }
            }
        }
    }

    private fun removeCursor(callback: Drawable.Callback) {

    }

    private fun appendCursor(callback: TextView) {

    }

    /**
     * true cancels pending invalidate and add messages, then hides after 300 ms. false queues an
     * immediate restart.
     */
    fun setCursorState(start: Boolean) {
        if (!start) {
            mHandler.sendEmptyMessage(EVENT_RESTART_CURSOR)
        } else {
            mHandler.removeMessages(EVENT_INVALIDATE)
            mHandler.removeMessages(EVENT_ADD_CURSOR)
            mHandler.sendEmptyMessageDelayed(EVENT_HIDE_CURSOR, 300)
        }
    }

    /**
     * Clears the callback only if this view is the current host, so detaching a stale view leaves
     * the active host untouched.
     */
    fun onViewDetached(view: View) {
        if (lottieDrawable.callback == view) {
            lottieDrawable.callback = null
        }
        removeCursor(view)
    }

    companion object {

        /**
         * Message codes for mHandler. Only their distinctness matters.
         */
        private const val EVENT_REMOVE_CURSOR = 6

        private const val EVENT_START_ANIMATION = 5

        private const val EVENT_HIDE_CURSOR = 2

        private const val EVENT_INVALIDATE = 1

        private const val EVENT_ADD_CURSOR = 4

        private const val EVENT_RESTART_CURSOR = 3

        private const val TAG = "LottieDrawableSpan"

        /**
         * Single shared instance, created on first access under a lock. initLottie still has to be
         * called on it.
         */
        val get: LottieDrawableSpan by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            LottieDrawableSpan()
        }
    }

}
