/*
 * Supplies the container's box view for video items: it keeps only entries whose scene is 2,
 * builds a VideoBoxAdapter whose item clicks are logged and then forwarded to clickListener, and
 * shows or hides this whole container view when the base view asks. The radio and oneRadio values
 * are fixed ratios handed to the base box view.
 */
package com.quanoto.pet.infra.markdown.medias

import android.content.Context
import android.view.View

import com.quanoto.pet.infra.log.KLLog
import com.quanoto.pet.infra.markdown.data.RichVideo
import com.quanoto.pet.infra.markdown.medias.adpter.VideoBoxAdapter
import com.quanoto.pet.infra.markdown.medias.base.BaseBoxView
import com.quanoto.pet.infra.markdown.medias.base.BoxAdapter
import com.quanoto.pet.infra.markdown.medias.base.BoxContainerView
import com.quanoto.pet.infra.markdown.medias.base.OnBoxItemClickListener

class VideoBoxView @JvmOverloads constructor(context: Context) :
    BoxContainerView<RichVideo>(context) {


    override fun createBoxView(): BaseBoxView<RichVideo> {
        return object : BaseBoxView<RichVideo>(context) {
            override val radio: Float
                get() = 0.5956113F
            override val oneRadio: Float
                get() = 3 / 4F

            /**
             * Builds a new list rather than filtering in place; a null or empty input, or one with
             * no scene 2 entries, yields an empty list.
             */
            override fun handleData(list: List<RichVideo>?): List<RichVideo> {
                val l = ArrayList<RichVideo>()
                list?.forEach {
                    if (it.scene == 2) {
                        l.add(it)
                    }
                }
                return l
            }

            override fun createAdapter(): BoxAdapter<RichVideo> {
                val onItemClickListener = object : OnBoxItemClickListener<RichVideo> {
                    override fun onItemClick(
                        position: Int,
                        isMore: Boolean,
                        dataList: List<RichVideo>
                    ) {
                        KLLog.d("senior", "position:$position isMore:$isMore")
                        // The safe call skips forwarding when no clickListener is set, so the
                        // click is only logged.
                        clickListener?.onItemClick(position, isMore, dataList)
                    }
                }
                return VideoBoxAdapter(context, onItemClickListener)
            }

            /**
             * Changes the visibility of the outer VideoBoxView, not of this inner box, and writes
             * it only when it differs from the current value.
             */
            override fun showBox(show: Boolean) {
                if (show) {
                    if (this@VideoBoxView.visibility != View.VISIBLE) {
                        this@VideoBoxView.visibility = View.VISIBLE
                    }
                } else {
                    if (this@VideoBoxView.visibility != View.GONE) {
                        this@VideoBoxView.visibility = View.GONE
                    }
                }
            }
        }
    }


}
