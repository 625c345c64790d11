/*
 * Hosts a UserFansFragment inside the shared container activity; start opens it from any Context
 * with a plain Intent and no extras.
 */
package com.quanoto.pet.module.user.fans

import android.content.Context
import android.content.Intent
import com.quanoto.pet.infra.base.ui.KLBaseContainerActivity
import com.quanoto.pet.infra.base.ui.KLBaseFragment

class UserFansActivity : KLBaseContainerActivity() {

    override fun createFragment(): KLBaseFragment {
        return UserFansFragment()
    }

    companion object {

        fun start(context: Context) {
            val intent = Intent(context, UserFansActivity::class.java)
            context.startActivity(intent)
        }
    }
}
