/*
 * Container activity whose only content is the PetCircleTabFragment returned from createFragment,
 * opened through the companion start helper.
 */
package com.quanoto.pet.module.community.circle.tab

import android.content.Context
import android.content.Intent

import com.quanoto.pet.infra.base.ui.KLBaseContainerActivity
import com.quanoto.pet.infra.base.ui.KLBaseFragment

class PetCircleTabActivity : KLBaseContainerActivity() {
    companion object {
        fun start(context: Context) {
            // An explicit intent with no extras, so callers need only a Context.
            context.startActivity(Intent(context, PetCircleTabActivity::class.java))
        }
    }

    override fun createFragment(): KLBaseFragment {
        return PetCircleTabFragment()
    }
}
