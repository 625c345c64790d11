/*
 * Hosts SelectPetCategoryFragment and opens itself through the caller's ActivityResultLauncher, so
 * the chosen category comes back to that caller as an activity result.
 */
package com.quanoto.pet.module.pet.category

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.quanoto.pet.infra.base.ui.KLBaseContainerActivity
import com.quanoto.pet.infra.base.ui.KLBaseFragment

/**
 * 选择宠物品种页面
 */
class SelectPetCategoryActivity : KLBaseContainerActivity() {

    companion object {
        /**
         * 跳转
         */
        fun start(
            context: Context,
            petType: Int = 1,
            categoryLauncher: ActivityResultLauncher<Intent>
        ) {
            context.apply {
                categoryLauncher.launch(
                    Intent(this, SelectPetCategoryActivity::class.java).apply {
                        // The pet type goes under KEY_PET_TYPE, and callers that omit petType send
                        // 1.
                        putExtra("KEY_PET_TYPE", petType)
                    },
                )
            }
        }
    }

    /**
     * The container activity shows whatever fragment this returns.
     */
    override fun createFragment(): KLBaseFragment = SelectPetCategoryFragment()
}
