/*
 * Hosts the account-cancellation screen: createFragment supplies a new CancelAccountFragment, and
 * start launches this activity from a given Context with a plain Intent carrying no extras.
 */
package com.quanoto.pet.module.account.cancel

import android.content.Context
import android.content.Intent
import com.quanoto.pet.infra.base.ui.KLBaseContainerActivity
import com.quanoto.pet.infra.base.ui.KLBaseFragment

class CancelAccountActivity : KLBaseContainerActivity() {

    override fun createFragment(): KLBaseFragment {
        return CancelAccountFragment()
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, CancelAccountActivity::class.java))
        }
    }
}
