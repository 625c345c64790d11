/*
 * Clicks a view only after asserting a user could reach it. The view must be shown, have a
 * non-zero width and height, lie entirely inside its root view's bounds, and not run past the
 * screen's right or bottom edge.
 */
package com.quanoto.pet

import android.graphics.Rect
import android.view.View
import org.junit.Assert.assertTrue

/**
 * 像用户一样点：控件显示着、有宽有高、整个落在它的窗口里（也在屏幕里），才点得到
 */
fun View.tapInWindow() {
    // A view with no id, or with an id that has no resource entry, makes the lookup throw, so
    // failure messages fall back to the class name.
    val name = runCatching { resources.getResourceEntryName(id) }.getOrDefault(javaClass.simpleName)
    assertTrue("$name is not shown", isShown)
    assertTrue("$name has no size: ${width}x$height", width > 0 && height > 0)
    val at = IntArray(2).also { getLocationInWindow(it) }
    val window = Rect(0, 0, rootView.width, rootView.height)
    val bounds = Rect(at[0], at[1], at[0] + width, at[1] + height)
    assertTrue("$name $bounds lies outside its window $window", window.contains(bounds))
    val onScreen = IntArray(2).also { getLocationOnScreen(it) }
    val screen = resources.displayMetrics
    // Only the right and bottom edges are compared with the display size; the window check above
    // already covers the top-left corner.
    assertTrue("$name lies outside the screen", onScreen[0] + width <= screen.widthPixels && onScreen[1] + height <= screen.heightPixels)
    performClick()
}
