/*
 * Ties the video area's height to the comment bottom sheet and records each new sheet state on the
 * fragment. While the sheet slides above its collapsed point, the video stays at its minimum
 * height; below that point it grows back toward its maximum. On expansion the video is animated
 * toward the minimum height. A collapse is turned into expanded or hidden depending on
 * skipCollapsed. Hiding resets the fragment's comment dialog and closes any load-more in progress.
 */
package com.quanoto.pet.module.community.circle.detail.video

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.quanoto.pet.infra.log.KLLog
import kotlin.math.abs

class PostVideoBottomSheetCallback(private val fragment: PostVideoDetailFragment,private val clyPlayContent: ConstraintLayout,private val behavior: BottomSheetBehavior<View>) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        KLLog.d("列表-------bottomSheet: height>> ${bottomSheet.height}   slideOffset>> $slideOffset")
        if (clyPlayContent.layoutParams != null) {
            if (slideOffset > 0) {
                clyPlayContent.layoutParams.height = fragment.mVideoMinHeight
            } else {
                // slideOffset runs from 0 at collapsed to -1 at hidden, so its absolute value
                // blends from minimum to maximum height. For example, a minimum of 400, a maximum
                // of 1000 and an offset of -0.5 give 700.
                clyPlayContent.layoutParams.height =
                    (fragment.mVideoMinHeight + (fragment.mVideoMaxHeight
                            - fragment.mVideoMinHeight) * abs(slideOffset)).toInt()
            }
            // Changing layoutParams.height alone does not re-measure the view, so a layout pass is
            // requested.
            clyPlayContent.requestLayout()
        }
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        fragment.mCommentDialogState = newState
        KLLog.d("列表-------bottomSheet:onStateChanged>> height: ${bottomSheet.height}   state>> $newState")
        when (newState) {
            BottomSheetBehavior.STATE_DRAGGING -> {
                KLLog.d("列表-------bottomSheet:正在拖动")
            }

            BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                KLLog.d("列表-------bottomSheet:半展开状态")
            }

            BottomSheetBehavior.STATE_EXPANDED -> {
                if (clyPlayContent.layoutParams != null) {
                    // scaleAnim receives the minimum height and the current height, falling back
                    // to the maximum when the view still reports a height of 0.
                    fragment.scaleAnim(
                        clyPlayContent, fragment.mVideoMinHeight,
                        if (clyPlayContent.height > 0) clyPlayContent.height else fragment.mVideoMaxHeight
                    )
                }
            }

            BottomSheetBehavior.STATE_SETTLING -> {
                KLLog.d("列表-------bottomSheet:正在沉降到目标位置")
            }

            BottomSheetBehavior.STATE_HIDDEN -> {
            }

            BottomSheetBehavior.STATE_COLLAPSED -> {
                // Setting the state here leads back into this callback once the sheet reaches the
                // new state, which then runs the expanded or hidden handling.
                if (behavior.skipCollapsed) {
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                } else {
                    behavior.state = BottomSheetBehavior.STATE_HIDDEN
                }
            }
        }
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            fragment.commentsDialogDismissReset()
            if (fragment.loadMoreAdapter.isLoadingMore()) {
                KLLog.d("列表-------mBottomCommentDialog-  mCommentAdapter.loadMoreComplete")
                fragment.loadMoreAdapter.loadCompleted(true) //强制隐藏加载更多
            }
        }
    }

}
