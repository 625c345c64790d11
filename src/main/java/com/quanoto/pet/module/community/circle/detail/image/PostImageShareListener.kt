/*
 * Forwards taps in the share sheet to the view model with a channel code, 0 from onWechatShare and
 * 1 from onMomentsShare, then raises the fragment's share count.
 */
package com.quanoto.pet.module.community.circle.detail.image

import androidx.fragment.app.FragmentActivity
import com.quanoto.pet.deps.service.model.response.PetCirclePostDetail
import com.quanoto.pet.widdget.dialog.share.ShareBottomSheetDialog

/**
 * 分享监听器
 */
internal class PostImageShareListener(
    private val fragment: PostImageDetailFragment,
    private val activity: FragmentActivity,
    private val postDetail: PetCirclePostDetail
) : ShareBottomSheetDialog.OnShareClickListener {
    override fun onMomentsShare() {
        fragment.viewModel.share(activity, postDetail, 1)
        // The count is raised right after share is called, without waiting for any result from it.
        fragment.addShareCount()
    }

    override fun onWechatShare() {
        fragment.viewModel.share(activity, postDetail, 0)
        fragment.addShareCount()
    }
}
