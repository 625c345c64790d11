/*
 * Hosts EditPetInfoFragment, returned by createFragment, as this activity's screen. The start
 * helper stores an optional pet as JSON under "KEY_PET_INFO". It then opens the activity directly
 * or through a result launcher.
 */
package com.quanoto.pet.module.pet.edit

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.quanoto.pet.deps.service.model.response.PetInfo
import com.quanoto.pet.infra.base.ui.KLBaseContainerActivity
import com.quanoto.pet.infra.base.ui.KLBaseFragment
import com.quanoto.pet.infra.common.kts.toJson

class EditInfoActivity : KLBaseContainerActivity() {

    companion object {

        fun start(context: Context, info: PetInfo? = null, launcher: ActivityResultLauncher<Intent>?) {
            val intent = Intent(context, EditInfoActivity::class.java)
            info?.let {
                intent.putExtra("KEY_PET_INFO", it.toJson())
            }
            // A null launcher means the caller expects no result back; otherwise the launcher
            // delivers the result to the caller.
            if (launcher == null) {
                context.startActivity(intent)
            } else {
                launcher.launch(intent)
            }
        }
    }


    override fun createFragment(): KLBaseFragment {
        return EditPetInfoFragment()
    }
}
