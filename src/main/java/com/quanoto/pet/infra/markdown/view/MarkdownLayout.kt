/*
 * Renders an ordered list of Spanned into child views, reusing existing children where it can and
 * pooling the rest. renderSpanned walks the list by index and keeps a child whose type tag matches
 * the span's class name. Otherwise it gets a view through getViewByType, which takes one from
 * viewCache before asking the subclass's getTypeView. Subclasses supply view creation, binding in
 * renderView and the cursor span edits applied to the last item. Children trimmed at the end or
 * cleared by renderEmpty go back into viewCache, keyed by the same class-name tag.
 */
package com.quanoto.pet.infra.markdown.view

import android.content.Context
import android.content.res.Resources
import android.text.Spanned
import android.text.SpannedString
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.allViews
import com.quanoto.pet.infra.log.KLLog
import com.quanoto.pet.infra.markdown.R
import com.quanoto.pet.infra.markdown.SeniorImageView
import com.quanoto.pet.infra.markdown.image.ImageExtras
import io.noties.markwon.image.AsyncDrawableScheduler
import java.lang.ref.WeakReference
import java.util.Deque
import java.util.LinkedList

/**
 * A [LinearLayout] that renders a list of [Spanned] as child views chosen by span type,
 * keeping removed child views in a per-type cache so they can be reused.
 */
abstract class MarkdownLayout : LinearLayout {
    //view的缓存池
    private val viewCache: MutableMap<String, Deque<WeakReference<View>>> = LinkedHashMap()
    /**
     * Each per-type deque holds at most this many entries; adding beyond it drops the oldest
     * first.
     */
    private val MAX_CACHE_SIZE = 5

    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * 将View添加到缓存池
     */
    private fun addToViewCache(view: View, key: String) {
        // Before pooling, a TextView's async drawables are unscheduled and its text cleared, so a
        // cached view keeps no old content or pending image callbacks.
        KLLog.d("markdown","addToViewCache:"+view+" key:"+key)
        if (view is TextView) {
            AsyncDrawableScheduler.unschedule(view)
            view.text = null
        }
        if (viewCache.containsKey(key)) {
            var deque = viewCache[key]
            if (deque == null) {
                deque = LinkedList<WeakReference<View>>()
                viewCache[key] = deque
            }
            // Evicts from the head, which holds the oldest entry: with 5 views of one type cached,
            // caching a sixth drops the first and appends the new one at the tail.
            if (deque.size >= MAX_CACHE_SIZE) {
                deque.poll()
            }
            deque.add(WeakReference(view))
        } else {
            val deque: Deque<WeakReference<View>> = LinkedList()
            deque.add(WeakReference(view))
            viewCache[key] = deque
        }
    }

    private fun addToViewCache(view: View) {
        // Views without a type tag are not pooled, since only views made by getViewByType carry
        // one.
        val key = view.getTag(R.id.markwon_view_type)?.toString() ?: return
        if (view is MarkdownEvent) {
            view.onViewRecycled()
        }
        addToViewCache(view, key)
    }

    private fun getCachedView(key: String): View?{
        val deque = viewCache[key]
        return if (deque == null||deque.isEmpty()) {
            null
        }else {
            // Takes the oldest entry; the reference is weak, so if the view was collected this
            // returns null and the caller creates a new view.
            deque.poll().get()
        }
    }
    abstract fun removeCursorSpan(spanned: Spanned)
    abstract fun appendCursorSpan(spanned: Spanned)
    abstract fun getTypeView(type: Class<Spanned>): View?
    abstract fun renderView(spanned: Spanned,view: View)
    private fun appendCursorSpan(view: View) {
        if(view is CursorView){
            view.appendCursor()
        }
    }

    /**
     * Only the last position gets the cursor edit: with three items only index 2 has
     * appendCursorSpan or removeCursorSpan applied, chosen by identify. Failures are printed and
     * ignored so rendering continues.
     */
    private fun changeSpan(spanned: Spanned, index: Int, dataSize: Int, identify: Boolean) {
        if (index == dataSize - 1) {
            try {
                if (identify) {
                    appendCursorSpan(spanned)
                } else {
                    removeCursorSpan(spanned)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * A cached view is told through onViewReUse and already carries its tag; a new view comes from
     * getTypeView, throws NotFoundException when that returns null, and is tagged with the class
     * name so it can be matched and pooled later.
     */
    private fun getViewByType(type: Class<Spanned>): View {
        val cachedView = getCachedView(type.name)
        val view: View
        if (cachedView != null) {
            if(cachedView is MarkdownEvent){
                cachedView.onViewReUse()
            }
            view = cachedView
            KLLog.d("markdown","get view from cache:"+view)
        } else {
            view = getTypeView(type) ?: throw Resources.NotFoundException("can not find view for ${type.name}")
            KLLog.d("markdown","create new view:"+view)
            view.setTag(R.id.markwon_view_type, type.name)
        }
        return view
    }




    /**
     * 使用Span渲染View
     */
    fun renderSpanned(spannedList: List<Spanned?>, showCursor: Boolean = true) {
        // index also advances for null entries, so a null leaves the child at that position
        // untouched and later items keep their positions.
        val dataSize = spannedList.size
        var index = 0
        for (spanned in spannedList) {
            if (spanned != null) {
                val childView = getChildAt(index)
                if (childView == null) {
                    val view = getViewByType(spanned.javaClass)
                    // minOf keeps the insert position within 0..childCount.
                    addView(view, minOf(index, childCount))
                    changeSpan(spanned, index, dataSize, showCursor)
                    renderView(spanned,view)
                } else {
                    val viewType: String? = childView.getTag(R.id.markwon_view_type)?.toString()
                    if(viewType==null){
                        throw IllegalStateException("Unknown view type: $viewType")
                    }
                    // The cursor edit runs before renderView so the bound view sees the span with
                    // or without the cursor.
                    changeSpan(spanned, index, dataSize, showCursor)
                    if(viewType==spanned.javaClass.name){
                        renderView(spanned,childView)
                    }else{
                        // A different type inserts a new view at index, moving the existing child
                        // to index + 1, where the next item is compared against it.
                        val view = getViewByType(spanned.javaClass)
                        addView(view, index)
                        renderView(spanned,view)
                    }
                }
            }
            index++
        }
        //移除多余的View
        if(childCount>spannedList.size){
            // Removes from the end downward so indexes still to visit stay valid; each removed
            // child is returned to the cache.
            for(i in childCount - 1 downTo spannedList.size){
                val childAt = getChildAt(i)
                if(childAt!=null){
                    removeView(childAt)
                    addToViewCache(childAt)
                }
            }
        }

    }

    /**
     * 渲染一段文字
     */
    fun renderText(text: String) {
        val spanned = SpannedString.valueOf(text)
        renderSpanned(mutableListOf(spanned))
    }
    open fun renderEmpty(){
        // allViews walks this layout and its descendants; only tagged views are pooled, then all
        // children are removed.
        allViews.forEach {
            addToViewCache(it)
        }
        this.removeAllViews()
    }
    /**
     * 更新图片属性
     */
    fun updateImageExtras(imageExtras: ImageExtras?){
        if(imageExtras!=null){
            // Null extras change nothing; each SeniorImageView in the tree gets the new extras and
            // is redrawn.
            allViews.forEach {
                if(it is SeniorImageView){
                    it.setImageExtras(imageExtras)
                    it.invalidate()
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

}
