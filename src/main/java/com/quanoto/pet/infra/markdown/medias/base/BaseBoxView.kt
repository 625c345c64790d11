/*
 * Shows a list of RichBase items from a markdown span in a RecyclerView whose height follows its
 * width. render remembers the span and posts renderSpan, which looks up the items in MarkdownCache
 * by keyId and runs them through handleData. It then picks a height ratio by item count and pushes
 * the size and the data into the BoxAdapter. onSizeChanged clamps the stored width to minWidth and
 * posts applySizeChanged, which reuses the dataSize from the last render. dispatchTouchEvent stops
 * the grandparent from taking gestures that move more sideways than vertically.
 */
package com.quanoto.pet.infra.markdown.medias.base

import android.content.Context
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.quanoto.pet.infra.common.utils.displayWidth
import com.quanoto.pet.infra.common.utils.dp2px
import com.quanoto.pet.infra.log.KLLog
import com.quanoto.pet.infra.markdown.data.RichBase
import com.quanoto.pet.infra.markdown.image.ImageBoxSpan
import com.quanoto.pet.infra.markdown.medias.MarkdownCache
import com.quanoto.pet.infra.markdown.view.MarkdownEvent
import kotlin.math.abs

abstract class BaseBoxView<T:RichBase>(
    context: Context
):RecyclerView(context),MarkdownEvent{

    private val placeholderData: MutableList<T> = ArrayList()

    private var screenWidth: Int = displayWidth()
    //自定义适配器
    val boxAdapter: BoxAdapter<T> = createAdapter()

    init {
        layoutManager = boxAdapter.layoutManager
        adapter = boxAdapter
    }

    //抽象方法 由子类编写
    abstract fun createAdapter(): BoxAdapter<T>

    //是否显示视频容器
    abstract fun showBox(toShow: Boolean)
    //点击监听
    var clickListener: OnBoxItemClickListener<T>? = null
    //长宽比的默认值 用户可以覆写
    open val radio = 0.4477612f

    //单个长宽比
    open val oneRadio = 0.5625f

    //占位比最小宽度
    open val minWidth = dp2px(180)
/**************************** ↑↑↑↑↑↑↑↑↑↑↑↑上面是初始化工作↑↑↑↑↑↑↑↑************************************************************/
    //处理数据的回调机制 默认不处理
    open fun handleData(data: List<T>?): List<T>? {
        return data
    }

    //处理点击事件 防止冲突
    private var downX: Float = 0f
    private var downY: Float = 0f
    private var disallow = true
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (disallow && ev != null) {
            val action = ev.action
            when (action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = ev.x
                    downY = ev.y
                    //一开始按下屏幕 让Recycler消费所有事件
                    parent?.parent?.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                    //手指抬起或终止事件 让父级都去消费自己的事件
                    parent?.parent?.requestDisallowInterceptTouchEvent(false)
                }
                MotionEvent.ACTION_MOVE -> {
                    //事件消费到 区分是水平还是竖直方向的事件
                    val dx = ev.x - downX
                    val dy = ev.y - downY
                    //可能是横向
                    val disallow = abs(dy) / (if (dx == 0f) 1f else abs(dx)) < 1f
                    //横向拦截
                    parent.parent.requestDisallowInterceptTouchEvent(disallow)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (w != oldw) {//新的和老的不一样 变化发生
            // Only a width that differs from the stored one resizes the view; if minWidth were 540
            // px and w=400, screenWidth becomes 540.
            if (screenWidth != w) {
                //通知adapter配置适配数据
                screenWidth = if (w < minWidth) minWidth else w
                // The resize runs later in a posted task, not inside this callback, and uses
                // whatever dataSize the last render left.
                post {
                    applySizeChanged(this, w, oldw)
                }
            }
        }
        super.onSizeChanged(w, h, oldw, oldh)
    }
    /**************************** ↑↑↑↑↑↑↑↑↑↑↑↑下面是点击回调机制↑↑↑↑↑↑↑↑************************************************************/

    override fun onViewReUse() {

    }
    override fun onViewRecycled() {
        KLLog.d("senior", "markdown onViewRecycled")
    }
    //添加点击回调机制
    fun setOnItemClickListener(listener: OnBoxItemClickListener<T>?) {
        this.clickListener = listener
    }
    companion object{
        /**
         * 渲染ImageBoxSpan,填充容器数据
         */
        private fun <T : RichBase> renderSpan(span: ImageBoxSpan, view: BaseBoxView<T>) {
            // A placeholder gets the multi-item ratio and an empty list flagged as placeholder
            // data, so the adapter enters placeholder mode; dataSize stays as it was.
            if (span.isPlaceholder) {
                view.boxAdapter.onSizeChanged(view.screenWidth, (view.screenWidth * view.radio).toInt())
                view.boxAdapter.setData(mutableListOf(), true)
                return
            }
            val descExtras = span.descExtras
            descExtras?.keyId?.let {
                val list = MarkdownCache.get.markdownBoxCache.get(it) as? List<T>
                val finalList = view.handleData(list)
                // A null or empty result hides the box; a null list then makes setData below
                // return without changing anything.
                if (finalList.isNullOrEmpty()) {
                    view.showBox(false)
                    KLLog.d("senior", "render data empty")
                    view.dataSize = 0
                } else {
                    view.showBox(true)
                    KLLog.d("senior", "render data ${finalList.size}")
                    view.dataSize = finalList.size
                    // Example with the default ratios and screenWidth 1080: one item gives a
                    // height of 607, more items give 483.
                    if (finalList.size == 1) {
                        view.layoutParams.width = view.screenWidth
                        view.layoutParams.height = (view.layoutParams.width * view.oneRadio).toInt()
                        view.boxAdapter.onSizeChanged(
                            view.screenWidth,
                            (view.screenWidth * view.oneRadio).toInt()
                        )
                    } else {
                        view.layoutParams.width = view.screenWidth
                        view.layoutParams.height = (view.layoutParams.width * view.radio).toInt()
                        view.boxAdapter.onSizeChanged(view.screenWidth, (view.screenWidth * view.radio).toInt())
                    }
                }
                view.boxAdapter.setData(finalList)
            }
            descExtras ?: let {
                view.showBox(false)
                KLLog.d("senior", "render data empty")
            }
        }
        //按数据条数选择宽高比 更新容器和adapter尺寸
        private fun <T : RichBase> applySizeChanged(view: BaseBoxView<T>, w: Int, h: Int) {
            // A dataSize of 1 picks oneRadio and 0 or more picks radio, matching the choice in
            // renderSpan.
            val newRadio = if (view.dataSize == 1) view.oneRadio else view.radio
            view.boxAdapter.onSizeChanged(view.screenWidth, (view.screenWidth * newRadio).toInt())
            view.layoutParams.width = view.screenWidth
            view.layoutParams.height = (view.layoutParams.width * newRadio).toInt()
            KLLog.d("senior", "width1= $w" + " oldw= $h" + " height= " + view.layoutParams.height)
        }
    }
    /**
     * Item count from the last non-placeholder render, or 0 when that list was empty.
     */
    private var dataSize = 0
    var lastImageBoxSpan: ImageBoxSpan? = null
    open fun render(imageSpan: ImageBoxSpan, s: String? = "") {
        // 上一个已是占位符时 不重复渲染占位符
        if (imageSpan.isPlaceholder && lastImageBoxSpan?.isPlaceholder == true) {
            return
        }
        if (lastImageBoxSpan?.extras != null &&
            lastImageBoxSpan?.extras?.keyId == imageSpan.descExtras.keyId && !imageSpan.isPlaceholder) {
            return
        }
        // The adapter is emptied at once and the posted renderSpan fills it later;
        // lastImageBoxSpan is set before posting, so a repeat call in between is already filtered
        // out.
        boxAdapter.setData(arrayListOf())
        KLLog.d("senior", "render video $imageSpan")
        lastImageBoxSpan = imageSpan
        post {
            renderSpan(imageSpan, this)
        }
    }
}
