/*
 * Opens the pet training screen: the activity only hosts PetTrainingFragment, and its start helper
 * packs the selected parent category and pet type into the launching intent.
 */
package com.quanoto.pet.module.community.training

import android.content.Context
import android.content.Intent
import com.quanoto.pet.infra.base.ui.KLBaseContainerActivity
import com.quanoto.pet.infra.base.ui.KLBaseFragment

/**
 * 宠物训练 activity
 */
class PetTrainingActivity: KLBaseContainerActivity() {

    override fun createFragment(): KLBaseFragment {
        return PetTrainingFragment()
    }

    companion object {
        /**
         * 启动
         * @param parentIndex 选中的父分类
         * @param petType 父分类下选中的子分类
         */
        fun start(context: Context, parentIndex: Int = 0, petType: Int = 0) {
            // The extras use the same keys PetTrainingViewModel reads from its SavedStateHandle.
            // Left at their defaults, both read back as 0.
            val intent = Intent(context, PetTrainingActivity::class.java).apply {
                putExtra(PetTrainingViewModel.KEY_SELECTED_PARENT_INDEX, parentIndex)
                putExtra(PetTrainingViewModel.KEY_SELECTED_PET_TYPE, petType)
            }
            context.startActivity(intent)
        }
    }
}
