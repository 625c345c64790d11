/*
 * Routes a row click to the adapter: type 0 fires the item-click handler and any other type the
 * child-click handler. Both get the row's position, read at click time.
 */
package ui.listener

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter

class ClickListener(
    private val holder: RecyclerView.ViewHolder,
    private val adapter: BaseQuickAdapter<*, *>,
    private val clickType: Int
) : View.OnClickListener {

    companion object {
        private const val CLICK_ITEM = 0
    }

    override fun onClick(v: View) {
        when (clickType) {
            CLICK_ITEM -> {
                val position = holder.bindingAdapterPosition
                // NO_POSITION, e.g. after the item was removed, skips the handler.
                if (position != RecyclerView.NO_POSITION) {
                    adapter.onItemClick(v, position)
                }
            }
            else -> {
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    adapter.onItemChildClick(v, position)
                }
            }
        }
    }
}
