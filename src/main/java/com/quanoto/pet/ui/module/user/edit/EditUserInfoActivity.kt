/*
 * Hosts EditUserInfoFragment in a container activity. start packs the entry source and,
 * optionally, the user info as JSON into intent extras, which EditUserInfoViewModel reads back
 * under the same keys.
 */
package com.quanoto.pet.ui.module.user.edit

import android.content.Context
import android.content.Intent

import com.quanoto.pet.deps.service.model.response.UserInfo
import com.quanoto.pet.infra.base.ui.KLBaseContainerActivity
import com.quanoto.pet.infra.base.ui.KLBaseFragment
import com.quanoto.pet.infra.common.kts.toJson

class EditUserInfoActivity: KLBaseContainerActivity() {
    
    companion object {
        /**
         * integer defaults to 0, which the view model treats as the profile-completion flow.
         * Passing null omits the extra, so `from` reads null and takes the non-zero branch.
         */
        fun start(context: Context, integer: Int? = 0,info: UserInfo? = null) {
            val intent = Intent(context, EditUserInfoActivity::class.java)
            if (integer != null) {
                intent.putExtra(EditUserInfoViewModel.KEY_FROM,integer)
            }
            if (info != null){
                // The UserInfo travels as a JSON String extra.
                intent.putExtra(EditUserInfoViewModel.KEY_USER_INFO ,info.toJson())
            }
            context.startActivity(intent)
        }
    }

    override fun createFragment(): KLBaseFragment {
        return EditUserInfoFragment()
    }
}
