/*
 * Hosts PostImageDetailFragment in a container activity. start launches it with the given
 * community id stored under the "community_id" extra, so any code that reads the id must use that
 * same key.
 */
package com.quanoto.pet.module.community.circle.detail.image

import android.content.Context
import android.content.Intent
import com.quanoto.pet.infra.base.ui.KLBaseContainerActivity
import com.quanoto.pet.infra.base.ui.KLBaseFragment

class PostImageDetailActivity : KLBaseContainerActivity() {
    override fun createFragment(): KLBaseFragment {
        return PostImageDetailFragment()
    }

    companion object {

        fun start(context: Context, communityId: String) {
            context.startActivity(Intent(context, PostImageDetailActivity::class.java).apply {
                putExtra("community_id", communityId)
            })
        }
    }
}
