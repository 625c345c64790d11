/*
 * Shows a pop-up menu for a message over the current screen. `show` stores the message on the
 * anchor view's tag, and `showInternal` builds a transparent full-size `FrameLayout` holding a
 * rotated arrow view and a `MenuLayout`, then adds it to a parent found from the anchor.
 * Positioning is posted to run after layout, so `showPosition` can read real sizes. It places the
 * menu around a touch point when a `MotionEvent` is given, otherwise above or below an anchor
 * rectangle, then fades and scales both views in. A touch on the overlay or an item click calls
 * `dismiss`, which notifies the listener and fades the overlay out, removing it and clearing
 * `content` only when the animation ends.
 */
package com.quanoto.pet.module.conversation.tooltip

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import androidx.core.content.ContextCompat

import com.quanoto.pet.R
import com.quanoto.pet.deps.service.model.chats.ContentUI
import com.quanoto.pet.deps.service.model.chats.MessageUI
import com.quanoto.pet.infra.common.kts.findSuitableParent
import com.quanoto.pet.infra.common.kts.invisible
import com.quanoto.pet.infra.common.kts.visible
import com.quanoto.pet.infra.common.utils.dp2px
import com.quanoto.pet.infra.common.utils.displayHeight
import com.quanoto.pet.infra.common.utils.displayWidth
import com.quanoto.pet.infra.log.KLLog

/**
 * At most one overlay is tracked in `content`; the listener gets item clicks together with the
 * message tagged on the anchor, and hears of every `dismiss` call.
 */
class MenuTooltips(
    private val menuItemClickListener: OnMenuItemClickListener
) {

    private var parent: ViewGroup? = null
    /**
     * Set in `showInternal` and nulled only when its fade-out animation ends, so it stays non-null
     * while the menu is fading out.
     */
    private var content: FrameLayout? = null
    private var lastShow = 0L
    /**
     * Uses AT_MOST specs bounded by the display size; the margins themselves are computed later
     * from the laid-out sizes in the posted `showPosition`.
     */
    private fun measureWindow() {
        val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(displayWidth(), View.MeasureSpec.AT_MOST)
        val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(displayHeight(), View.MeasureSpec.AT_MOST)
        content?.measure(widthMeasureSpec, heightMeasureSpec)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun showInternal(
        anchor: View,
        anchorSize: IntSize?,
        anchorPosition: Offset?,
        menuItems: List<MenuItem>,
        event: MotionEvent? = null
    ) {
        // If no parent is found, no overlay is built and the call only logs.
        val parent = anchor.findSuitableParent() ?: run {
            KLLog.e("MenuTooltips", "No suitable parent found")
            return
        }

        content = FrameLayout(parent.context)
        content?.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        content?.setBackgroundColor(Color.TRANSPARENT)
        // Any touch on the full-screen overlay dismisses the menu
        content?.setOnTouchListener { _, _ ->
            dismiss()
            false
        }

        this.parent = parent
        // The arrow is a 16-by-16 square whose drawable is turned 45 degrees, so it shows as a
        // diamond that the menu partly overlaps.
        val arrowView = View(parent.context)
        arrowView.background = ContextCompat.getDrawable(parent.context, R.drawable.chats_menu_arrow)
        arrowView.rotation = 45f
        arrowView.layoutParams = ViewGroup.MarginLayoutParams(16.dp2px(), 16.dp2px())

        val menuLayout = MenuLayout(parent.context)
        menuLayout.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.MarginLayoutParams.WRAP_CONTENT,
            ViewGroup.MarginLayoutParams.WRAP_CONTENT
        )
        menuLayout.addItems(menuItems)
        menuLayout.onMenuItemClickListener = (object : InnerOnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem) {
                // The message is read back from the tag that `show` set on this same anchor view.
                val message = anchor.getTag(R.id.tag_menu_message) as MessageUI<ContentUI>
                menuItemClickListener.onMenuItemClick(item, message)
                this@MenuTooltips.dismiss()
            }
        })

        content?.addView(arrowView)
        content?.addView(menuLayout)
        // The overlay stays invisible until `showPosition` has set real margins, so it never shows
        // at the parent's top-left corner.
        content?.invisible()

        parent.addView(content)
        measureWindow()
        // Runs after the layout pass, when `menuLayout.width` and `height` are known; the check
        // skips positioning if this overlay's fade-out has already finished and cleared `content`.
        content?.post {
            if (content == null) {
                return@post
            }
            KLLog.e("MenuTooltips", "menuLayout width ${menuLayout.width}")
            showPosition(menuLayout, arrowView, anchor, anchorSize, anchorPosition, event)
        }
    }

    /**
     * All margins are in the overlay's coordinates but are taken from raw screen coordinates or
     * from the anchor rectangle directly.
     */
    private fun showPosition(
        menuLayout: MenuLayout,
        arrowView: View,
        anchor: View,
        anchorSize: IntSize?,
        anchorPosition: Offset?,
        event: MotionEvent?
    ) {
        val arrowLayoutParams = arrowView.layoutParams as ViewGroup.MarginLayoutParams
        val menuLayoutParams = menuLayout.layoutParams as ViewGroup.MarginLayoutParams
        val marginTop: Int
        val marginLeft: Int
        val contentMarginLeft: Int
        val contentMarginTop: Int
        if (event != null) {
            // The arrow's x follows the touch but is clamped between `statusBarHeight.dp2px()` and
            // the display width minus that value and the arrow width.
            marginLeft = if (event.rawX < statusBarHeight.dp2px()) {
                statusBarHeight.dp2px()
            } else {
                if (event.rawX > displayWidth() - statusBarHeight.dp2px()) {
                    displayWidth() - statusBarHeight.dp2px() - arrowView.width
                } else {
                    event.rawX.toInt()
                }
            }
            val edgeOffset = 10.dp2px()
            // The menu goes above the touch when there is room. For example, if the menu height
            // plus the arrow term is 138 and `edgeOffset` is 30, a touch at rawY 400 gives 232 >
            // 0, so the arrow sits above the touch. At rawY 100 the test is negative, and the
            // arrow and menu go below it.
            marginTop = (if (event.rawY - contentHeightNoOffset(menuLayout) - edgeOffset > 0) {
                event.rawY - edgeOffset - arrowView.height
            } else {
                event.rawY + edgeOffset
            }).toInt()
            // The menu is centred on the touch x. For example, with width 300, display width 1080
            // and rawX 1000, the right edge 1150 overflows, so left becomes 1080 - 300 - 30 = 750.
            // If the left edge would be negative, left becomes `edgeOffset`.
            contentMarginLeft = (event.rawX + menuLayout.width / 2).let {
                if (it > displayWidth()) {
                    displayWidth() - menuLayout.width - edgeOffset
                } else if (event.rawX - menuLayout.width / 2 < 0) {
                    edgeOffset
                } else {
                    (event.rawX - menuLayout.width / 2).toInt()
                }
            }
            contentMarginTop = (if (event.rawY - contentHeightNoOffset(menuLayout) - edgeOffset > 0) {
                event.rawY - contentHeightNoOffset(menuLayout) - edgeOffset
            } else {
                event.rawY + edgeOffset + arrowView.height / 2
            }).toInt()
            arrowLayoutParams.topMargin = marginTop
            arrowLayoutParams.leftMargin = marginLeft
            arrowView.layoutParams = arrowLayoutParams
            menuLayoutParams.leftMargin = contentMarginLeft
            menuLayoutParams.topMargin = contentMarginTop
            menuLayout.layoutParams = menuLayoutParams
        } else {
            val array = IntArray(2)
            // A given `anchorSize` needs `anchorPosition` as well, and the two are used as the
            // anchor's bounds. Otherwise the bounds come from the anchor view's on-screen
            // location.
            val anchorRect = if (anchorSize != null) {
                val position = anchorPosition!!
                Rect(
                    position.x.toInt(),
                    position.y.toInt(),
                    (position.x + anchorSize.width).toInt(),
                    (position.y + anchorSize.height).toInt()
                )
            } else {
                anchor.getLocationOnScreen(array)
                Rect(array[0], array[1], array[0] + anchor.width, array[1] + anchor.height)
            }
            val mid = anchorRect.centerX()
            val marginHorizontal = horizontalMargin.dp2px()
            val marginStatusBar = statusBarHeight.dp2px()
            // The menu is centred on the anchor and kept `horizontalMargin` from both screen
            // edges. For example, with mid 50, width 300 and a margin of 24, left is -100, so it
            // becomes 24.
            var left = mid - menuLayout.width / 2
            if (left < marginHorizontal) {
                left = marginHorizontal
            } else if (left + menuLayout.width > displayWidth() - marginHorizontal) {
                left = displayWidth() - marginHorizontal - menuLayout.width
            }
            contentMarginLeft = left
            // By default the menu sits above the anchor, and the arrow is placed at the menu's
            // bottom edge, overlapping it slightly.
            var menuTop = anchorRect.top - contentHeight(menuLayout) + 2.dp2px()
            var arrowMarginTop = menuTop + menuLayout.height - (arrowView.height - arrowHeight.dp2px()) - 2.dp2px()
            // Not enough room above the anchor: show below it, or centre vertically
            if (menuTop < marginStatusBar) {
                // The menu goes below the anchor if its full height fits under the anchor's
                // bottom; otherwise it is centred on the screen's height. In either case the arrow
                // moves to the menu's top edge.
                menuTop = if (anchorRect.bottom + contentHeight(menuLayout) < displayHeight()) {
                    anchorRect.bottom + arrowHeight.dp2px() + 2.dp2px()
                } else {
                    (displayHeight() - contentHeight(menuLayout)) / 2
                }
                arrowMarginTop = menuTop - arrowHeight.dp2px() + 2.dp2px()
            }
            contentMarginTop = menuTop
            marginTop = arrowMarginTop
            // The arrow stays centred on the anchor even when the menu has been shifted to keep it
            // on screen.
            marginLeft = anchorRect.centerX() - arrowView.width / 2
        }
        // These writes are shared by both branches; in the touch branch they repeat the values
        // already set.
        arrowLayoutParams.topMargin = marginTop
        arrowLayoutParams.leftMargin = marginLeft
        arrowView.layoutParams = arrowLayoutParams
        menuLayoutParams.leftMargin = contentMarginLeft
        menuLayoutParams.topMargin = contentMarginTop
        menuLayout.layoutParams = menuLayoutParams
        content?.visible()
        // The menu scales from the arrow's bottom, given in the menu's own coordinates
        val pivotX = marginLeft - contentMarginLeft
        val pivotY = marginTop - contentMarginTop + arrowView.height
        // The arrow scales from its bottom centre.
        val arrowPivotY = arrowView.height
        val arrowPivotX = arrowView.width / 2
        startFadeInAnimation(menuLayout, pivotX, pivotY)
        startArrowInAnimation(arrowView, arrowPivotX, arrowPivotY)
    }

    /**
     * Alpha and uniform scale share one animated value, so the menu grows while it fades in; the
     * pivot is reapplied on each frame.
     */
    private fun getAlphaAnimator(view: View, pivotX: Int, pivotY: Int, vararg values: Float): ValueAnimator {
        val animator = ValueAnimator.ofFloat(*values)
        animator.addUpdateListener { valueAnimator ->
            view.alpha = valueAnimator.animatedValue as Float
            val scale = valueAnimator.animatedValue as Float
            view.scaleX = scale
            view.scaleY = scale
            view.pivotX = pivotX.toFloat()
            view.pivotY = pivotY.toFloat()
        }
        return animator
    }

    /**
     * Alpha and uniform scale follow the same animated value.
     */
    private fun getArrowAnimator(view: View, pivotX: Int, pivotY: Int, vararg values: Float): ValueAnimator {
        val animator = ValueAnimator.ofFloat(*values)
        animator.addUpdateListener { valueAnimator ->
            view.alpha = valueAnimator.animatedValue as Float
            val scale = valueAnimator.animatedValue as Float
            view.scaleX = scale
            view.scaleY = scale
        }
        return animator
    }

    /**
     * Only alpha changes; a null view is ignored.
     */
    private fun getOutAnimator(view: View?, vararg values: Float): ValueAnimator {
        val animator = ValueAnimator.ofFloat(*values)
        animator.addUpdateListener { valueAnimator ->
            view?.alpha = valueAnimator.animatedValue as Float
        }
        return animator
    }

    private fun startArrowInAnimation(target: View, pivotX: Int, pivotY: Int) {
        // Keyframes 0, 0.3 and 1 over 120 ms.
        val a = getArrowAnimator(target, pivotX, pivotY, 0f, 0.3f, 1f)
        a.duration = 120
        a.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animator: Animator) {
            }
        })
        a.start()
    }

    /**
     * Used by the touch branch; `contentHeight` adds a further `10.dp2px()` and is used by the
     * anchor branch.
     */
    private fun contentHeightNoOffset(menuLayout: MenuLayout): Int = menuLayout.height + arrowHeight.dp2px()

    private fun contentHeight(menuLayout: MenuLayout): Int = menuLayout.height + arrowHeight.dp2px() + 10.dp2px()

    private fun startFadeInAnimation(target: View, pivotX: Int, pivotY: Int) {
        val a = getAlphaAnimator(target, pivotX, pivotY, 0f, 1f)
        a.duration = 120
        a.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animator: Animator) {
            }
        })
        a.start()
    }

    private fun startFadeOutAnimation(target: View) {
        val a = getOutAnimator(target, 1f, 0f)
        a.duration = 180
        a.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animator: Animator) {
                target.visibility = View.INVISIBLE
                (target.parent as? ViewGroup)?.removeView(target)
                // A later `show` may already have put a newer overlay in `content`, so `content`
                // is cleared only if it still refers to the view that just faded out.
                if (content === target) {
                    content = null
                }
            }
        })
        a.start()
    }

    /**
     * The listener is notified on every call, even when nothing is showing. A second call during a
     * fade-out starts another fade on the same view.
     */
    fun dismiss() {
        menuItemClickListener.onMenuDismiss()
        try {
            content?.let { t ->
                startFadeOutAnimation(t)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * True from `showInternal` until the fade-out of the current overlay ends, so it includes the
     * time the menu is fading out.
     */
    fun isShowing(): Boolean {
        return content != null
    }

    fun show(
        view: View,
        messageUI: MessageUI<out ContentUI>,
        anchorSize: IntSize? = null,
        anchorPosition: Offset? = null,
        items: List<MenuItem>,
        event: MotionEvent? = null
    ) {
        // An overlay still fading out is not removed yet; the new one is added alongside it, and
        // the old animation's end then removes only the old overlay.
        if (content != null) {
            dismiss()
        }
        // An empty list still dismisses any current menu but shows nothing new.
        if (items.isEmpty()) {
            return
        }
        lastShow = System.currentTimeMillis()
        view.setTag(R.id.tag_menu_message, messageUI)
        showInternal(view, anchorSize, anchorPosition, items, event)
    }
}
