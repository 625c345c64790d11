/*
 * Hosts GuidePageFragment as the screen's single fragment; start launches it from any Context with
 * an explicit intent and no extras.
 */
package com.quanoto.pet.module.welcome.guide

import android.content.Context
import android.content.Intent
import com.quanoto.pet.infra.base.ui.KLBaseContainerActivity
import com.quanoto.pet.infra.base.ui.KLBaseFragment

class GuidePageActivity : KLBaseContainerActivity() {

    override fun createFragment(): KLBaseFragment = GuidePageFragment()

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, GuidePageActivity::class.java))
        }
    }
}
