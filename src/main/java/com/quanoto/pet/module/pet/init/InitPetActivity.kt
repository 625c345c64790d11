/*
 * Opens the pet setup screen for one user: start builds an explicit intent that carries the user
 * id under KEY_USER_ID, and createFragment returns a new InitPetFragment as the screen's content.
 */
package com.quanoto.pet.module.pet.init

import android.content.Context
import android.content.Intent
import com.quanoto.pet.infra.base.ui.KLBaseContainerActivity
import com.quanoto.pet.infra.base.ui.KLBaseFragment

class InitPetActivity : KLBaseContainerActivity() {
    companion object {
        fun start(context: Context, userId: String) {
            val intent = Intent(context, InitPetActivity::class.java)
            intent.putExtra("KEY_USER_ID", userId)
            context.startActivity(intent)
        }
    }

    override fun createFragment(): KLBaseFragment {
        return InitPetFragment()
    }
}
