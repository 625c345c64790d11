/*
 * Hosts EditPetInfoFragment in a container activity, and its start helper optionally passes an
 * existing pet as a JSON extra under the key that EditPetInfoViewModel reads to choose between
 * edit mode and create mode.
 */
package com.quanoto.pet.module.pet.edit

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.quanoto.pet.deps.service.model.response.PetInfo
import com.quanoto.pet.infra.base.ui.KLBaseContainerActivity
import com.quanoto.pet.infra.base.ui.KLBaseFragment
import com.quanoto.pet.infra.common.kts.toJson

class EditPetInfoActivity:KLBaseContainerActivity() {

    companion object {
        fun start(context: Context,info: PetInfo? = null,launcher: ActivityResultLauncher<Intent>? = null) {
            val intent = Intent(context, EditPetInfoActivity::class.java)
            // With no PetInfo, no extra is added, and the view model starts in create mode.
            info?.let {
                intent.putExtra(EditPetInfoViewModel.KEY_PET_INFO, it.toJson())
            }
            // Only the launcher path returns a result to the caller's callback; startActivity
            // sends nothing back.
            if (launcher == null){
                context.startActivity(intent)
            }else{
                launcher.launch(intent)
            }
        }
    }

    override fun createFragment(): KLBaseFragment {
        return EditPetInfoFragment()
    }
}
