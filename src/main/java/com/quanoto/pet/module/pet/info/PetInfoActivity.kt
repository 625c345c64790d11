package com.quanoto.pet.module.pet.info

import android.content.Context
import android.content.Intent
import com.quanoto.pet.infra.base.ui.KLBaseContainerActivity
import com.quanoto.pet.infra.base.ui.KLBaseFragment

/**
 *  宠物档案
 */
class PetInfoActivity : KLBaseContainerActivity() {

    companion object {
        /**
         * The keys must match the ones PetInfoViewModel reads from SavedStateHandle.
         * visitedPetInfo is a JSON string, and no extra is added when it is null.
         */
        fun start(context: Context, petId: String, visitedPetInfo: String? = null) {
            val intent = Intent(context, PetInfoActivity::class.java)
            intent.putExtra(PetInfoViewModel.KEY_PET_ID, petId)
            visitedPetInfo?.let {
                intent.putExtra(PetInfoViewModel.KEY_VISITED_PET_INFO, it)
            }
            context.startActivity(intent)
        }
    }

    override fun createFragment(): KLBaseFragment {
        return PetInfoFragment()
    }
}
