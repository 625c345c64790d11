/*
 * Hosts SystemSettingsFragment in the shared container activity. start() launches it and puts the
 * personalized recommendation state in the intent extras under the key the view model reads from
 * its saved state.
 */
package com.quanoto.pet.module.settings.system

import android.content.Context
import android.content.Intent
import com.quanoto.pet.infra.base.ui.KLBaseContainerActivity
import com.quanoto.pet.infra.base.ui.KLBaseFragment

class SystemSettingsActivity : KLBaseContainerActivity() {

    override fun createFragment(): KLBaseFragment {
        return SystemSettingsFragment()
    }

    companion object {
        /**
         * startActivity
         *
         * @param context     context
         * @param state       个性化推荐是否开启 0:关闭 1:开启
         */
        fun start(context: Context, state: Int = 1) {
            val intent = Intent(context, SystemSettingsActivity::class.java)
            // With the default state, the screen opens showing recommendation as on (1).
            intent.putExtra(SystemSettingsViewModel.PERSONALIZED_RECOMMEND, state)
            context.startActivity(intent)
        }
    }
}
