/*
 * Opens a tag-setting screen for one pet and hosts SetPetTagFragment in a base container activity.
 * The caller passes the pet type, the category id and any tags already chosen as intent extras. It
 * launches through the caller's ActivityResultLauncher, so the result returns to that launcher's
 * registered callback.
 */
package com.quanoto.pet.module.pet.tag

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.quanoto.pet.deps.service.model.response.PetTag
import com.quanoto.pet.infra.base.ui.KLBaseContainerActivity
import com.quanoto.pet.infra.base.ui.KLBaseFragment
import com.quanoto.pet.infra.common.kts.toJson

class SetPetTagActivity: KLBaseContainerActivity() {

    companion object {
        fun start(
            context: Context,
            petType: Int,
            petCategoryId: Int,
            selectedTags: List<PetTag>?,
            launcher: ActivityResultLauncher<Intent>
        ) {
            val intent = Intent(context, SetPetTagActivity::class.java)
            intent.putExtra("KEY_PET_TYPE", petType)
            intent.putExtra("KEY_PET_CATEGORY_ID", petCategoryId)
            // The tags are written as a JSON string only when there is at least one. A null or
            // empty list leaves SELECTED_PET_TAG absent.
            if (!selectedTags.isNullOrEmpty()) {
                intent.putExtra("SELECTED_PET_TAG", selectedTags.toJson())
            }
            launcher.launch(intent)
        }
    }

    /**
     * The screen's content comes from this fragment, not from the activity.
     */
    override fun createFragment(): KLBaseFragment = SetPetTagFragment()

}
