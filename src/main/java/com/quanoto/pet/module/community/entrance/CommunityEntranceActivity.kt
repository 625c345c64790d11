/*
 * Hosts the community entrance screen: the container activity shows a new
 * CommunityEntranceFragment, and start opens this activity from any Context through an explicit
 * Intent.
 */
package com.quanoto.pet.module.community.entrance

import android.content.Context
import android.content.Intent
import com.quanoto.pet.infra.base.ui.KLBaseContainerActivity
import com.quanoto.pet.infra.base.ui.KLBaseFragment

class CommunityEntranceActivity : KLBaseContainerActivity() {
    override fun createFragment(): KLBaseFragment {
        return CommunityEntranceFragment()
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, CommunityEntranceActivity::class.java))
        }
    }
}
