/*
 * Hosts PetBaseInfoEntranceFragment and passes an optional "from" code to it, either at launch as
 * an intent extra or later through onNewIntent when the activity is already running.
 */
package com.quanoto.pet.module.pet.entrance

import android.content.Context
import android.content.Intent
import com.quanoto.pet.infra.base.ui.KLBaseContainerActivity
import com.quanoto.pet.infra.base.ui.KLBaseFragment
import com.quanoto.pet.infra.log.KLLog

class PetBaseInfoEntranceActivity : KLBaseContainerActivity() {

    companion object {
        /**
         * A null from adds no extra, while the default 0 is put explicitly; both are then read as
         * 0 in onNewIntent.
         */
        fun start(context: Context, from: Int? = 0) {
            val intent = Intent(context, PetBaseInfoEntranceActivity::class.java)
            from?.let { intent.putExtra("from", it) }
            context.startActivity(intent)
            KLLog.d("fragment-----start:")
        }
    }

    override fun createFragment(): KLBaseFragment {
       return PetBaseInfoEntranceFragment()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val from = intent.getIntExtra("from", 0)
        // Only a PetBaseInfoEntranceFragment in the content container receives the value; any
        // other fragment there is skipped.
        val fragment=supportFragmentManager.findFragmentById(content.id)
        KLLog.d("fragment-----onNewIntent:   "+fragment)
        if (fragment is PetBaseInfoEntranceFragment){
            fragment.updateOnNewIntent(from)
        }
    }

    // 重写登录相关方法
    override fun needFinishToReLogin(): Boolean = false

}
