/*
 * Container view for RichImageBox items. createBoxView builds an anonymous BaseBoxView whose
 * ImageBoxAdapter passes item clicks up to this container's clickListener. Its showBox shows or
 * hides this outer container rather than the inner box view.
 */
package com.quanoto.pet.infra.markdown.medias

import android.content.Context
import com.quanoto.pet.infra.markdown.data.RichImageBox
import com.quanoto.pet.infra.markdown.medias.adpter.ImageBoxAdapter
import com.quanoto.pet.infra.markdown.medias.base.BaseBoxView
import com.quanoto.pet.infra.markdown.medias.base.BoxAdapter
import com.quanoto.pet.infra.markdown.medias.base.BoxContainerView
import com.quanoto.pet.infra.markdown.medias.base.OnBoxItemClickListener

class ImageBoxView(context: Context) : BoxContainerView<RichImageBox>(context) {

    override fun createBoxView(): BaseBoxView<RichImageBox> {
        return object : BaseBoxView<RichImageBox>(context) {
            override fun createAdapter(): BoxAdapter<RichImageBox> {
                return ImageBoxAdapter(context, object : OnBoxItemClickListener<RichImageBox> {
                    override fun onItemClick(view: Int, isRichNes: Boolean, data: List<RichImageBox>) {
                        // clickListener is read at the moment of each click, so a listener set
                        // after the adapter is built still receives it. While it is null, the
                        // click is dropped.
                        clickListener?.onItemClick(view, isRichNes, data)
                    }
                })
            }

            /**
             * Targets this@ImageBoxView, so hiding collapses the whole container. Visibility is
             * assigned only when it actually changes, which avoids needless layout passes.
             */
            override fun showBox(show: Boolean) {
                if (show) {
                    if (this@ImageBoxView.visibility != VISIBLE) {
                        this@ImageBoxView.visibility = VISIBLE
                    }
                } else {
                    if (this@ImageBoxView.visibility != GONE) {
                        this@ImageBoxView.visibility = GONE
                    }
                }
            }

        }
    }
}
