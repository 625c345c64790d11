/*
 * Routes a long click by type. Types 0 and 1 treat primary as the row's ViewHolder and secondary
 * as its adapter, and call the item or child long-click handler. Any other type passes a web
 * fragment binding and the fragment to the fragment class's long-click handler. The returned
 * Boolean tells Android whether the event was consumed.
 */
package ui.listener

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.quanoto.pet.infra.base.ui.databinding.FragmentCommonWebviewBinding
import com.quanoto.pet.infra.base.ui.webview.ui.CommonWebFragment

class LongClickListener(
    private val clickType: Int,
    private val primary: Any,
    private val secondary: Any
) : View.OnLongClickListener {
    companion object {
        private const val DEFAULT = 0
        private const val BASE = 1
    }

    override fun onLongClick(v: View): Boolean {

        return when (clickType) {
            DEFAULT -> {
                // A wrong argument type throws ClassCastException here.
                val holder = primary as RecyclerView.ViewHolder
                val adapter = secondary as BaseQuickAdapter<*, *>

                val position = holder.bindingAdapterPosition
                val isValid = position != RecyclerView.NO_POSITION
                // && stops at NO_POSITION, so the adapter is not called and false is returned.
                isValid && adapter.onItemLongClick(v, position)
            }
            BASE -> {
                val holder = primary as RecyclerView.ViewHolder
                val adapter = secondary as BaseQuickAdapter<*, *>

                val position = holder.bindingAdapterPosition
                val isValid = position != RecyclerView.NO_POSITION
                isValid && adapter.onItemChildLongClick(v, position)
            }
            else -> {
                CommonWebFragment.onWebViewLongClick(primary as FragmentCommonWebviewBinding, secondary as CommonWebFragment, v)
            }
        }
    }
}
