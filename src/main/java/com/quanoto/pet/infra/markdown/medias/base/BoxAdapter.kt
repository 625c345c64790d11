/*
 * Holds the items and cell size for a box RecyclerView. The owning view pushes its size through
 * onSizeChanged and its items through setData, and both calls redraw every row.
 */
package com.quanoto.pet.infra.markdown.medias.base

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quanoto.pet.infra.common.utils.dp2px
import com.quanoto.pet.infra.markdown.data.RichBase

abstract class BoxAdapter<T:RichBase>(context: Context): RecyclerView.Adapter<BoxAdapter.BoxViewHolder>() {
    var disWidth = 0
    var disheight = 0
    var isPlaceholderMode = false
    val dataList = mutableListOf<T>()

    open val offset = dp2px(0)
    open val itemPadding = dp2px(4)
    //双排左右外边距 不够的自行设置
    //获取默认的布局管理器
    val layoutManager: RecyclerView.LayoutManager = initLayoutManager()
    //Holder
    open class BoxViewHolder(itemView: View):RecyclerView.ViewHolder(itemView)
    //布局管理器
    abstract fun initLayoutManager(): RecyclerView.LayoutManager
    /**
     * A null list is ignored. isNullData true turns placeholder mode on, false or null turns it
     * off, and then the list is replaced.
     */
    fun setData(data: List<T>?,isNullData:Boolean? = false){
        data ?: let {
            return
        }
        when(isNullData){
            true -> isPlaceholderMode = true
            else -> {
                if(isPlaceholderMode){
                    isPlaceholderMode = false
                }
            }
        }
        dataList.clear()
        dataList.addAll(data)
        notifyDataSetChanged()
    }

    //当View尺寸发生变化是 修改尺寸大小
     fun onSizeChanged(width: Int, height: Int) {
        // The default offset is 0, so a width of 1080 gives a disWidth of 1080.
        disWidth = width - offset
        disheight = height
        notifyDataSetChanged()
    }
}
