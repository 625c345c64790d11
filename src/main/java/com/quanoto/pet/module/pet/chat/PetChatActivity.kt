/*
 * Hosts a PetChatFragment as the only content of a container activity. Its start method opens the
 * screen with an Intent that carries no extras.
 */
package com.quanoto.pet.module.pet.chat

import android.content.Context
import android.content.Intent
import com.quanoto.pet.infra.base.ui.KLBaseContainerActivity
import com.quanoto.pet.infra.base.ui.KLBaseFragment

/**
 * 宠物聊天页面
 *
 */
class PetChatActivity: KLBaseContainerActivity() {

    override fun createFragment(): KLBaseFragment {
        return PetChatFragment()
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, PetChatActivity::class.java))
        }
    }
}
