/*
 * Hosts UserHomePageFragment in a container activity and offers a start helper that passes the
 * viewed user id, plus pet info when given, as intent extras.
 */
package com.quanoto.pet.module.user.home

import android.content.Context
import android.content.Intent

import com.quanoto.pet.infra.base.ui.KLBaseContainerActivity
import com.quanoto.pet.infra.base.ui.KLBaseFragment

class UserHomePageActivity :KLBaseContainerActivity(){
    override fun createFragment(): KLBaseFragment {
     return UserHomePageFragment()
    }
    companion object {
        fun start(context: Context, userId: String,bevisitedPetInfo: String? = null) {

               val intent = Intent(context, UserHomePageActivity::class.java)
               intent.putExtra("user_Id", userId)
            // When pet info is null the extra is not put, so the intent has no value under that
            // key.
            bevisitedPetInfo?.let {
                intent.putExtra("be_visited_pet_info", it)

            }

               context.startActivity(intent)

        }
    }
}
