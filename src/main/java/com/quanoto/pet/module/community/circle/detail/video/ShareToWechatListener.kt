/*
 * Forwards share clicks from the share sheet to the view model for the given post, passing 1 for
 * the moments option and 0 for the chat option. It then raises the share count on the view holder
 * at the currently playing position.
 */
package com.quanoto.pet.module.community.circle.detail.video

import androidx.fragment.app.FragmentActivity
import com.quanoto.pet.deps.service.model.response.PetCirclePostDetail
import com.quanoto.pet.widdget.dialog.share.ShareBottomSheetDialog

class ShareToWechatListener(private val fragment: PostVideoDetailFragment,private val activity: FragmentActivity,private val postDetail: PetCirclePostDetail): ShareBottomSheetDialog.OnShareClickListener {
    override fun onMomentsShare() {
        fragment.viewModel.share(activity,postDetail,1)
        // The count update is skipped when no view holder is found for that position.
        fragment.getCurrentViewHolder(fragment.viewModel.currentPlayingPosition)?.addShareCount(postDetail.communityId)
    }
     override fun onWechatShare() {
            fragment.viewModel.share(activity,postDetail,0)
        fragment.getCurrentViewHolder(fragment.viewModel.currentPlayingPosition)?.addShareCount(postDetail.communityId)
    }

}
