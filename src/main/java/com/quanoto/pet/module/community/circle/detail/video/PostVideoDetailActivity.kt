/*
 * Shows the post video detail screen as a container activity holding a new
 * PostVideoDetailFragment, opened through start with a community id.
 */
package com.quanoto.pet.module.community.circle.detail.video

import android.content.Context
import android.content.Intent

import com.quanoto.pet.infra.base.ui.KLBaseContainerActivity
import com.quanoto.pet.infra.base.ui.KLBaseFragment

/**
 * 帖子视频详情页
 */
class PostVideoDetailActivity : KLBaseContainerActivity() {
    override fun createFragment(): KLBaseFragment {
        return PostVideoDetailFragment()
    }

    companion object {
        fun start(context: Context, communityId: String) {
            val intent = Intent(context, PostVideoDetailActivity::class.java)
            // The id is stored under the key community_id, so code reading it from this intent
            // must use the same string.
            intent.putExtra("community_id", communityId)
            context.startActivity(intent)
        }
    }
}
