/*
 * Hosts the pet-info completion screen by giving the base container activity an
 * ImprovePetInfoFragment to show.
 */
package com.quanoto.pet.module.pet.improve

import com.quanoto.pet.infra.base.ui.KLBaseContainerActivity
import com.quanoto.pet.infra.base.ui.KLBaseFragment

class ImprovePetInfoActivity : KLBaseContainerActivity() {
    override fun createFragment(): KLBaseFragment {
        return ImprovePetInfoFragment()
    }
}
