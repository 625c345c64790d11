/*
 * Gives each selectable text view in a message view holder its own SelectTextHelper, stored in a
 * map keyed by the view's tag. The helper's clicks, long clicks, selections and touches are routed
 * back to the holder and its fragment. enableSelectableTextView must run first, because it creates
 * the map and the helper. bindSelectableTextView then reattaches that helper to the view and
 * installs its listeners. resetSelectableText, onRecycled and removeSelectable act on every stored
 * helper.
 */
package com.quanoto.pet.module.conversation.base

import android.text.TextUtils
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.quanoto.pet.R
import com.quanoto.pet.infra.common.utils.KeyboardUtils
import com.quanoto.pet.infra.common.utils.SelectTextHelper
import com.quanoto.pet.module.conversation.base.viewholder.common.BaseMessageViewHolder
import java.util.HashMap

class BaseMessageSelectTextHelper(private val viewHolder: BaseMessageViewHolder) {

    /**
     * Created lazily by the first enableSelectableTextView call and null until then, so bind,
     * reset, recycle and remove do nothing before that call.
     */
    private var selectableTextHelperMap: MutableMap<String, SelectTextHelper>? = null

    /**
     * 屏蔽系统的文本选择/插入菜单，由 SelectTextHelper 与消息菜单处理
     */
    private val actionCallback = object : ActionMode.Callback {
        // Returning false here stops the system action mode from starting at all, for both
        // selection and insertion.
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean = false
        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean = false
        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean = false
        override fun onDestroyActionMode(mode: ActionMode) {}
    }

    /**
     * 生成 SelectTextHelper
     */
    private fun createSelectTextHelper(textView: TextView): SelectTextHelper {
        val builder = SelectTextHelper.Builder(textView)
            .setCursorHandleColor(textView.context.getColor(R.color.color_text_cusor_handle))
            .setCursorHandleSizeInDp(18f)
            .setSelectAll(false)
            .setScrollShow(false)
            .setMagnifierShow(false)

        return builder.build()
    }

    fun onSelectTextViewOnClick(view: View) {
        viewHolder.onSelectTextViewOnClick(view)
    }

    /**
     * Untagged views fall back to the empty-string key, so several untagged views in one holder
     * share a single helper entry.
     */
    fun enableSelectableTextView(textView: TextView, tag: String = textView.getTag() as String? ?: "") {
        textView.customSelectionActionModeCallback = actionCallback
        textView.customInsertionActionModeCallback = actionCallback

        textView.setHintTextColor(textView.context.getColor(R.color.color_141414))
        // Creates the map on first use and stores it in the field through apply, so later calls
        // reuse the same map.
        val selectableTextHelperMap = this.selectableTextHelperMap ?: HashMap<String, SelectTextHelper>().apply { selectableTextHelperMap = this }
        val helper = selectableTextHelperMap[tag]
        // An existing helper for this tag is destroyed but left in the map; no new helper is
        // built, and bindSelectableTextView later reattaches the same instance through
        // reBindTextView.
        if (helper != null){
            helper.destroy()
        }else{
            selectableTextHelperMap[tag] = createSelectTextHelper(textView)
        }
    }

    fun resetSelectableText() {
        selectableTextHelperMap?.forEach {
            it.value.reset()
        }
    }

    fun bindSelectableTextView(textView: TextView, tag: String = textView.getTag() as String? ?: "") {
        // Native selection is switched off, so selection comes only from the helper; the click
        // listener reaches the holder even when no helper exists.
        textView.setTextIsSelectable(false)
        textView.setOnClickListener {
            onSelectTextViewOnClick(it)
        }

        // Without a prior enableSelectableTextView call there is no map, and only the click
        // listener above is installed.
        val selectableTextHelperMap = this.selectableTextHelperMap ?:  return
        selectableTextHelperMap[tag]?.apply {
            reBindTextView(textView)
            textView.setHintTextColor(textView.context.getColor(R.color.color_text_cusor_handle))

            setSelectListener(object : SelectTextHelper.OnSelectListener {

                override fun onClick(v: View) {
                    onSelectTextViewOnClick(v)
                }

                // In the fragment's select mode, a long press clears every selection in this
                // holder instead of starting the item's long-press handling.
                override fun onLongClick(v: View) {
                    if (viewHolder.fragment.viewModel.selectMode){
                        resetSelectableText()
                    }else{
                        viewHolder.onItemLongClick(v, viewHolder.message)
                    }
                }

                // Both branches record this holder's adapter position; an empty selection, such as
                // one left after a reset, sets the fragment's selected text to null.
                override fun onTextSelected(content: CharSequence) {
                    if (!TextUtils.isEmpty(content)) {
                        viewHolder.fragment.selectedText = content.toString()
                        viewHolder.fragment.textSelectPosition = viewHolder.adapterPosition
                    } else {
                        viewHolder.fragment.textSelectPosition = viewHolder.adapterPosition
                        viewHolder.fragment.selectedText = null
                    }
                }

                // 按下时若软键盘可见，则先收起键盘并消费该事件
                override fun onTouchEvent(event: MotionEvent): Boolean {
                    // Every event is stored on the holder before the check below, whether or not
                    // it is consumed.
                    viewHolder.curMotionEvent = event
                    // Returning true on ACTION_DOWN consumes the start of the gesture, so that tap
                    // only hides the keyboard and does not begin a selection or click.
                    if (event.action == MotionEvent.ACTION_DOWN && KeyboardUtils.isSoftInputVisible(viewHolder.fragment.requireActivity())) {
                        viewHolder.fragment.hideKeyboard()
                        return true
                    } else {
                        return super.onTouchEvent(event)
                    }
                }
            })
        }
    }

    /**
     * 当item被回收的时候先调用这个方法
     */
    fun onRecycled() {
        // Destroys the helpers but keeps them in the map, so a later bind reuses the same entries.
        selectableTextHelperMap?.values?.forEach {
            it.destroy()
        }
    }

    fun removeSelectable() {
        // Empties the map without calling destroy on the helpers; the next enable call for a tag
        // builds a new helper.
        selectableTextHelperMap?.clear()
    }
}
