/*
 * Hosts a ConversationPetListFragment made by the base container's createFragment hook; callers
 * open the screen through the companion start function, which sends no extras.
 */
package com.quanoto.pet.module.conversation.list

import android.content.Context
import android.content.Intent
import com.quanoto.pet.infra.base.ui.KLBaseContainerActivity
import com.quanoto.pet.infra.base.ui.KLBaseFragment

class ConversationPetListActivity : KLBaseContainerActivity() {

    override fun createFragment(): KLBaseFragment {
        return ConversationPetListFragment()
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ConversationPetListActivity::class.java))
        }
    }
}
