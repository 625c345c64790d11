/*
 * Hosts EditUserInfoFragment in a container activity. The companion's start builds the launch
 * Intent, adds a "from" extra and a "user_info" extra holding the user info serialized to JSON
 * (each only when it is not null), then starts the activity.
 */
package com.quanoto.pet.module.user.edit

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.internal.StabilityInferred
import com.quanoto.pet.deps.service.model.response.UserInfo
import com.quanoto.pet.infra.base.ui.KLBaseContainerActivity
import com.quanoto.pet.infra.base.ui.KLBaseFragment
import com.quanoto.pet.infra.common.kts.toJson

@StabilityInferred(parameters = 1)
class EditUserInfoActivity : KLBaseContainerActivity() {

    override fun createFragment(): KLBaseFragment {
        return EditUserInfoFragment()
    }

    companion object {
        /**
         * @param userInfo 用户信息
         */
        fun start(
            context: Context,
            from: Int? = 0,
            userInfo: UserInfo? = null
        ) {
            val intent = Intent(context, EditUserInfoActivity::class.java).apply {
                // from defaults to 0, so the extra is added unless a caller passes null
                // explicitly.
                from?.run { putExtra("from", this) }
                // The user info travels as a JSON string, so the receiving side has to parse it
                // back into a UserInfo.
                userInfo?.run { putExtra("user_info", toJson()) }
            }
            context.startActivity(intent)
        }
    }
}
