/*
 * Container activity that hosts AddPetTempFragment for creating a temporary pet profile.
 */
package com.quanoto.pet.module.pet.temp

import android.content.Context
import android.content.Intent
import com.quanoto.pet.infra.base.ui.KLBaseContainerActivity
import com.quanoto.pet.infra.base.ui.KLBaseFragment

/**
 * 添加临时的宠物档案
 */
class AddPetTempActivity : KLBaseContainerActivity() {
    override fun createFragment(): KLBaseFragment = AddPetTempFragment()

    companion object{
        // Launches this screen with no extras.
        fun start(context: Context){
            val intent = Intent(context, AddPetTempActivity::class.java)
            context.startActivity(intent)
        }
    }
}
