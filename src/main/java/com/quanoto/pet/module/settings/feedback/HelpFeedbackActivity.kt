/*
 * Container activity whose only content is HelpFeedbackFragment. The companion start function
 * opens it from any given Context.
 */
package com.quanoto.pet.module.settings.feedback

import android.content.Context
import android.content.Intent
import com.quanoto.pet.infra.base.ui.KLBaseContainerActivity
import com.quanoto.pet.infra.base.ui.KLBaseFragment

class HelpFeedbackActivity : KLBaseContainerActivity() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, HelpFeedbackActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun createFragment(): KLBaseFragment = HelpFeedbackFragment()

}
