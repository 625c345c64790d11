/*
 * Hosts the environment-switching screen: the container shows a DebugFragment, and start opens it
 * from any context.
 */
package com.quanoto.pet.module.settings.debug

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import com.quanoto.pet.infra.base.ui.KLBaseContainerActivity
import com.quanoto.pet.infra.base.ui.KLBaseFragment

/**
 * 环境切换界面
 */
class DebugActivity : KLBaseContainerActivity() {

    /**
     * The fragment declares its own fragment-scoped view model, so this instance is separate from
     * it.
     */
    val viewModel: DebugViewModel by viewModels()

    override fun createFragment(): KLBaseFragment {
        return DebugFragment()
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, DebugActivity::class.java))
        }
    }
}
