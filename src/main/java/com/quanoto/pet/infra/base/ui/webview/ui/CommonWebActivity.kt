/*
 * Hosts a CommonWebFragment inside the base container activity. start() puts the URL, the title
 * and the right-side "more" flag into the intent under the WebViewModel keys.
 */
package com.quanoto.pet.infra.base.ui.webview.ui

import android.content.Context
import android.content.Intent
import com.quanoto.pet.infra.base.ui.KLBaseContainerActivity
import com.quanoto.pet.infra.base.ui.KLBaseFragment

class CommonWebActivity: KLBaseContainerActivity() {
    override fun createFragment(): KLBaseFragment {
        return CommonWebFragment()
    }

    companion object {
        /**
         * Uses the given context to start the activity. Title defaults to empty and the more flag
         * to false.
         */
        fun start(context: Context, url: String, title: String ="", isAddRightMore: Boolean = false) {
            val intent = Intent(context, CommonWebActivity::class.java)
            intent.putExtra(WebViewModel.WEB_URL, url)
            intent.putExtra(WebViewModel.WEB_TITLE, title)
            intent.putExtra(WebViewModel.WEB_ADD_RIGHT_MORE, isAddRightMore)
            context.startActivity(intent)
        }
    }
}
