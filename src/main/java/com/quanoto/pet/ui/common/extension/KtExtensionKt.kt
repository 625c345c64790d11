/*
 * Adds Kotlin extensions for views, activities and text fields. They cover hit-testing a touch
 * against nested child views and collecting a Flow only while the activity is started. They also
 * cover reacting after text edits, a deferred RecyclerView scroll, and showing the soft keyboard.
 */
package com.quanoto.pet.ui.common.extension

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.annotation.UiThread
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Returns null when the view is not a ViewGroup or no child contains the point. Children are
 * checked in index order, and the first hit is searched again so the deepest matching descendant
 * wins.
 */
fun View.findChildHitByPosition(event: MotionEvent): View? {

    var hitChild: View? = null

    //if current view is a viewgroup,get children
    if (this is ViewGroup) {
        val countOfChild = childCount
        for (i in 0 until countOfChild) {
            val child = getChildAt(i)
            if (isTouchPointInView(child, event.rawX, event.rawY)) {
                hitChild = child
                //the hit view may has children
                hitChild = hitChild.findChildHitByPosition(event) ?: hitChild
                break
            }
        }
    }
    return hitChild
}

/**
 * Compares raw screen coordinates with the view's on-screen rectangle, so any scroll or
 * translation already applied to the view is included.
 */
private fun isTouchPointInView(
    view: View,
    x: Float, y: Float,
): Boolean {
    val location = IntArray(2)
    view.getLocationOnScreen(location)
    val left = location[0]
    val top = location[1]
    val right = left + view.width
    val bottom = top + view.height
    // Edges count as inside: with left 100 and width 50, a touch at x 150 still hits.
    return x >= left && x <= right && y >= top && y <= bottom
}


fun <T> ComponentActivity.launchAndCollectInStartedState(flow: Flow<T>, collector: suspend (T) -> Unit) {
    lifecycleScope.launch {
        // Collection stops when the activity drops below STARTED and starts a fresh collect when
        // it returns. The launched coroutine ends when the lifecycle is destroyed.
        lifecycle.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
            flow.collect(collector)
        }
    }
}

/**
 * Only afterTextChanged forwards the edit, so the listener sees the final Editable once per
 * change.
 */
fun TextView.onAfterTextChanged(listener: (s: Editable?) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            listener(s)
        }
    })
}

@UiThread
fun <T> RecyclerView.scrollToLastWhenDataSetChanged(position: Int) {
    val manager = layoutManager as? LinearLayoutManager ?: return
    // item count is taken before the posted scroll runs
    val itemCount = manager.itemCount

    post {
        // Scrolls only past the old count: with itemCount 8 and position 10, it smooth-scrolls to
        // 9; with position 8 or less, nothing happens.
        if (position > itemCount) {
            smoothScrollToPosition(position - 1)
        }
    }
}


/**
 * 显示键盘
 */
fun EditText.showKeyboard() {
    // The view is made visible and focused first, since showSoftInput targets the focused view.
    this.visibility = View.VISIBLE
    this.requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}
