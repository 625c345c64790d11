/*
 * Watches every global layout pass, compares the window's visible frame with the root view's
 * height to infer the soft keyboard, and sets its own height to the visible area. possiblyResize
 * updates the height and decides shown or hidden, and the show and hide helpers tell each
 * registered KeyboardConstraintListener only when the keyboardShow flag actually changes. The
 * layout listener is registered from the constructors and again on attach, and removed on detach.
 * The addLayoutListener flag keeps it from being added twice.
 */
package com.quanoto.pet.infra.base.ui.components

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * 这里面直接修改了一个ConstraintLayout的大小
 */
class KeyboardConstraintLayout : ConstraintLayout {

    /**
     * 键盘状态监听者集合
     */
    private val listeners: MutableList<KeyboardConstraintListener> = mutableListOf()

    /**
     * 监听到布局变化
     */
    private val globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener =
        ViewTreeObserver.OnGlobalLayoutListener { possiblyResize() }

    /**
     * 底部Y坐标
     */
    private var bottom = 0

    /**
     * 键盘是否展开
     */
    private var keyboardShow = false
    /**
     * True while globalLayoutListener is registered. Both the constructors and onAttachedToWindow
     * call init, so without this check the listener would be added twice.
     */
    private var addLayoutListener = false

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init()
    }

    private fun init() {
        if (!addLayoutListener) {
            viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
            addLayoutListener = true
        }
    }

    /**
     * 键盘状态发生了变化
     *
     * @param show 是否弹起
     */
    private fun notifyKeyboardStateChange(show: Boolean, height: Int) {
        for (listener in listeners) {
            listener.onKeyboardStateChange(show, height)
        }
    }

    /**
     * 键盘关闭
     *
     * @param keyboardSize 键盘高度
     */
    private fun onKeyboardHeightHide(keyboardSize: Int) {
        // Hide is reported once per opening. keyboardSize here is the leftover gap, often 0, not
        // the last keyboard height.
        if (!keyboardShow) return
        keyboardShow = false
        notifyKeyboardStateChange(false, keyboardSize)
    }

    /**
     * 键盘弹出
     *
     * @param keyboardSize 键盘高度
     */
    private fun onKeyboardHeightShow(keyboardSize: Int) {
        if (keyboardShow) return
        keyboardShow = true
        notifyKeyboardStateChange(true, keyboardSize)
    }

    private fun possiblyResize() {
        val rect = Rect()
        getWindowVisibleDisplayFrame(rect)
        // An unchanged bottom means there is nothing to do. This also ends the cycle in which
        // assigning layoutParams below requests a layout, which calls this method again.
        if (bottom == rect.bottom) {
            return
        }
        bottom = rect.bottom
        val screenHeight = rootView.height
        // Example: root height 2000 and visible bottom 1200 give keyboardSize 800, which is above
        // the threshold of 300 (15% of 2000). The keyboard counts as shown and the height becomes
        // 1200. A gap of 100, as from a navigation bar, stays under the threshold and counts as
        // hidden.
        val keyboardSize = screenHeight - rect.bottom
        val lp = layoutParams
        lp.height = screenHeight - keyboardSize
        if ((keyboardSize > screenHeight * 0.15)) {
            onKeyboardHeightShow(keyboardSize)
        } else {
            onKeyboardHeightHide(keyboardSize)
        }
        layoutParams = lp
    }

    fun addKeyboardConstraintListener(listener: KeyboardConstraintListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun isKeyboardShow(): Boolean {
        return keyboardShow
    }

    public override fun onAttachedToWindow() {
        init()
        super.onAttachedToWindow()
    }

    public override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        addLayoutListener = false
        super.onDetachedFromWindow()
    }

    fun removeKeyboardConstraintListener(listener: KeyboardConstraintListener) {
        listeners.remove(listener)
    }
}
