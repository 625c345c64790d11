/*
 * Hosts SettingsFragment as the only content of the base container activity; start opens this
 * screen with an explicit intent built from the given context.
 */
package com.quanoto.pet.module.settings

import android.content.Context
import android.content.Intent
import com.quanoto.pet.infra.base.ui.KLBaseContainerActivity
import com.quanoto.pet.infra.base.ui.KLBaseFragment

/**
 * 设置Activity
 */
class SettingsActivity : KLBaseContainerActivity() {

    /**
     * The base container calls this to get the fragment it shows, and a new SettingsFragment is
     * returned on each call.
     */
    override fun createFragment(): KLBaseFragment {
        return SettingsFragment()
    }

    companion object {
        /**
         * 启动设置页面
         *
         * @param context 上下文对象
         */
        fun start(context: Context) {
            val intent = Intent(context, SettingsActivity::class.java)
            context.startActivity(intent)
        }
    }
}
