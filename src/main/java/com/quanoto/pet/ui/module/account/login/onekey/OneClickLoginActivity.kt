/*
 * Shows the one-click login screen without a title bar and wires up its agreement line. The view
 * model builds the agreement text and hands it back through a listener. This screen displays that
 * text with tappable links and opens the matching agreement page in WebActivity when a term is
 * tapped.
 */
package com.quanoto.pet.ui.module.account.login.onekey

import android.text.Spannable
import com.quanoto.pet.R
import com.quanoto.pet.databinding.ActivityOneClickLoginBinding
import com.quanoto.pet.ui.base.BaseActivity
import com.quanoto.pet.ui.module.account.login.vercode.OnLoginManualListener
import com.quanoto.pet.infra.markdown.view.CustomLinkMovementMethod
import com.quanoto.pet.webview.ui.WebActivity

class OneClickLoginActivity : BaseActivity<OneKeyLoginTransferViewModel, ActivityOneClickLoginBinding>() {

    override fun enableTitleBar(): Boolean {
        return false
    }

    override fun initListener() {
        super.initListener()
        // initAgreement gets this activity and a listener. The built text comes back through
        // onSpanReady, and taps on a term come back through onTermRead with the term's id.
        viewModel.initAgreement(this, object : OnLoginManualListener {
            override fun onSpanReady(spannable: Spannable) {
                val cbAgreement = binding.llAgreement.cbAgreement
                binding.llAgreement.tvAgreementText.text = spannable
                // A TextView only passes taps to clickable spans when it has a movement method, so
                // without this line the agreement links would not respond.
                binding.llAgreement.tvAgreementText.movementMethod = CustomLinkMovementMethod()
            }

            override fun onTermRead(id: Int) {
                // Id 0 opens the user agreement and id 1 the privacy policy. Any other id does
                // nothing.
                when (id) {
                    0 -> {
                        WebActivity.start(
                            this@OneClickLoginActivity,
                            "https://images.app-host.example/others/agreement/1yonghuxieyi.html",
                            getString(R.string.user_agreement)
                        )
                    }

                    1 -> {
                        WebActivity.start(
                            this@OneClickLoginActivity,
                            "https://images.app-host.example/others/agreement/2yinsizhengce.html",
                            getString(R.string.privacy_policy)
                        )
                    }
                }
            }
        })
    }
}
