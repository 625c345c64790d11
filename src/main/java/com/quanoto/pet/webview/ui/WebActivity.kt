/*
 * Opens a web page in a container activity that hosts a WebFragment. start puts the URL, title and
 * two flags into the launch intent under keys that WebViewModel reads from its SavedStateHandle.
 */
package com.quanoto.pet.webview.ui

import android.content.Context
import android.content.Intent
import com.quanoto.pet.infra.base.ui.KLBaseContainerActivity
import com.quanoto.pet.infra.base.ui.KLBaseFragment

class WebActivity : KLBaseContainerActivity() {

    companion object {
        const val TAG = "WebActivity"

        fun start(
            context: Context,
            url: String,
            title: String = "",
            titleBar: Boolean = true,
            offline: Boolean = false
        ) {
            val intent = Intent(context, WebActivity::class.java).apply {
                putExtra(WebViewModel.KEY_URL, url)
                // This key is written as a literal here and in WebViewModel, so the two strings
                // must be changed together.
                putExtra("fragment_title", title)
                putExtra(WebViewModel.KEY_TITLE_BAR, titleBar)
                putExtra(WebViewModel.KEY_OFFLINE, offline)
            }
            context.startActivity(intent)
        }
    }

    override fun createFragment(): KLBaseFragment {
        return WebFragment()
    }
}
