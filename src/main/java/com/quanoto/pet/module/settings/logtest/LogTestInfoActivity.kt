/*
 * Container activity whose only content is LogTestInfoFragment; start opens it from a given
 * Context.
 */
package com.quanoto.pet.module.settings.logtest

import android.content.Context
import android.content.Intent
import com.quanoto.pet.infra.base.ui.KLBaseContainerActivity
import com.quanoto.pet.infra.base.ui.KLBaseFragment

class LogTestInfoActivity : KLBaseContainerActivity() {

    override fun createFragment(): KLBaseFragment {
        return LogTestInfoFragment()
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, LogTestInfoActivity::class.java))
        }
    }
}
