/*
 * Wraps a BaseBoxView in a FrameLayout beside an invisible text view, passing render calls, the
 * click listener and recycle events straight to the box.
 */
package com.quanoto.pet.infra.markdown.medias.base

import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import com.quanoto.pet.infra.markdown.data.RichBase
import com.quanoto.pet.infra.markdown.image.ImageBoxSpan
import com.quanoto.pet.infra.markdown.view.MarkdownEvent

abstract class BoxContainerView<T:RichBase>(context: Context):FrameLayout(context),MarkdownEvent {
    //Box 视图容器
    private val boxView: BaseBoxView<T> = createBoxView()
    //创建视图容器
    abstract fun createBoxView():BaseBoxView<T>

    init {
        //用于占位宽度，界面上不显示。
        val widthPlaceholder = TextView(context)
        widthPlaceholder.text = "这是宽度占位字符串不要以为我没作用，去掉我后果自己负责，但是不要被吓到，有信心你可以改改试试"
        widthPlaceholder.textSize = 18f
        widthPlaceholder.visibility = INVISIBLE
        addView(widthPlaceholder)
        addView(boxView)
    }
    override fun onViewReUse() {
        this.boxView.onViewReUse()
    }

    override fun onViewRecycled() {
        this.boxView.onViewRecycled()
        // After recycling, the box is set back to VISIBLE whatever the last render chose.
        this.boxView.visibility =  VISIBLE
    }
    fun render(it: ImageBoxSpan, tag: String? = "") {
        this.boxView.render(it, tag)
    }
    fun setOnItemClickListener(listener: OnBoxItemClickListener<T>?){
        this.boxView.setOnItemClickListener(listener)
    }
}
