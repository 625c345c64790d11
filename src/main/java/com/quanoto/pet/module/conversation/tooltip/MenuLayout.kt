/*
 * A vertical rounded panel lays MenuItem entries out in horizontal rows of up to five and starts a
 * new row as each one fills. addItems appends entries and builds a view for each new item. A click
 * on an item view is passed to onMenuItemClickListener along with that view's MenuItem.
 */
package com.quanoto.pet.module.conversation.tooltip

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.quanoto.pet.R
import com.quanoto.pet.infra.common.utils.dp2px

class MenuLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?=null,
    defStyleAttr: Int=0,
    defStyleRes: Int =0
): LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val items = mutableListOf<MenuItem>()
    /**
     * The row that new items go into; null means the next item must start a fresh row.
     */
    private var currentItemContainer: LinearLayout?=null
    var onMenuItemClickListener: InnerOnMenuItemClickListener?=null

    init {
        initView()
    }

    private fun addItemsToView(items: List<MenuItem>) {
        items.forEach {
            val container = getCurrentItemContainer()
            container.addView(getItemView(it, container))
        }
    }

    /**
     * Example: seven items on an empty panel put five in the first row. The sixth call finds five
     * children, clears the field and recurses, creating a second row with an 8dp top margin
     * because the panel already has a child. Items six and seven go into that row.
     */
    private fun getCurrentItemContainer(): LinearLayout {
        if (currentItemContainer == null) {
            currentItemContainer = LinearLayout(context).apply {
                orientation = HORIZONTAL
            }
            val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            currentItemContainer!!.layoutParams = params
            if (childCount > 0) {
                params.topMargin = dp2px(8)
            }
            addView(currentItemContainer)
        }
        // a row holds at most five items; start a new row once it is full
        if (currentItemContainer!!.childCount > 4) {
            currentItemContainer = null
            return getCurrentItemContainer()
        }
        return currentItemContainer!!
    }

    private fun getItemView(item: MenuItem, parent: ViewGroup): View {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.chats_message_menu_item, parent, false)
        val imageView = view.findViewById<ImageView>(R.id.chats_message_menu_item_icon)
        val text = view.findViewById<TextView>(R.id.chats_message_menu_item_text)
        imageView.setImageResource(item.icon)
        text.text = item.name
        // The listener is read at click time, so a listener set after the items are added still
        // gets the clicks.
        view.setOnClickListener { onMenuItemClickListener?.onMenuItemClick(item) }
        return view
    }

    private fun initView() {
        orientation = VERTICAL
        background = ContextCompat.getDrawable(context, R.drawable.shape_radius20_141414)
        val hPadding = dp2px(16)
        val vPadding = dp2px(8)
        setPadding(hPadding, vPadding, hPadding, vPadding)
    }

    /**
     * Items are appended to those already held; views are built for the new items only.
     */
    fun addItems(items: List<MenuItem>) {
        this.items += items
        addItemsToView(items)
    }
}
