/*
 * Shows a full-screen, centred privacy consent dialog with transparent system bars and an optional
 * blurred backdrop, and reports the user's choice through the quit callback. The init block sets
 * layout parameters. initView then configures the bars, dismissal and blur, and wires four
 * buttons: two open agreement pages in CommonWebActivity, cancel passes false and confirm passes
 * true.
 */
package com.quanoto.pet.widdget.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.gyf.immersionbar.ImmersionBar
import com.quanoto.pet.R
import com.quanoto.pet.databinding.DialogPrivacyPolicyBinding
import com.quanoto.pet.infra.base.ui.dialog.BaseCenterDialog
import com.quanoto.pet.infra.base.ui.webview.ui.CommonWebActivity
import com.quanoto.pet.infra.common.kts.clickNoRepeat
import com.quanoto.pet.infra.base.ui.R as BaseR

class PrivacyPolicyDialog(
    private val rootView: ViewGroup? = null,
    private val quit: (result: Boolean) -> Unit
) :
    BaseCenterDialog<DialogPrivacyPolicyBinding>() {
    init {
        initParams(
            cancel = false,
            width = ViewGroup.LayoutParams.MATCH_PARENT,
            height = ViewGroup.LayoutParams.MATCH_PARENT,
            gravity = Gravity.CENTER,
            animation = BaseR.style.dialogAnimationAlpha,
            style = BaseR.style.DialogTheme
        )
    }

    override suspend fun initView() {
        ImmersionBar.with(this).apply {
            statusBarColor(BaseR.color.color_transparent)
            navigationBarColor(BaseR.color.color_transparent)
            transparentBar()
            barParams.fullScreen = true
            init()
        }
        dialog?.apply {
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            setOnDismissListener { dismissDialog() }
            // Blur is set up only when a rootView was supplied; the blur view samples that view
            // and uses the activity window background as its frame-clear drawable.
            rootView?.let {
                val decorView = requireActivity().window.decorView
                val windowBackground = decorView.background

                binding.blurview.setupWith(it)
                    .setFrameClearDrawable(windowBackground)
            }
        }
        binding.tvUserAgreement.clickNoRepeat {
            // The activity null check skips navigation when the dialog is no longer attached to an
            // activity.
            activity?.let {
                CommonWebActivity.start(
                    it,
                    "https://images.companion-app.example/others/agreement/1yonghuxieyi.html",
                    getString(R.string.user_agreement)
                )
            }
        }
        binding.tvPrivacyPolicy.clickNoRepeat {
            activity?.let {
                CommonWebActivity.start(
                    it,
                    "https://images.companion-app.example/others/agreement/2yinsizhengce.html",
                    getString(R.string.privacy_policy)
                )
            }
        }
        // The dialog is dismissed before quit runs, so the callback sees it already closing;
        // cancel reports false.
        binding.tvCancel.clickNoRepeat {
            dismissDialog()
            quit(false)
        }
        binding.tvConfirm.clickNoRepeat {
            dismissDialog()
            quit(true)
        }
    }

    /**
     * Empty because all setup happens in initView.
     */
    override suspend fun initData() {

    }

    /**
     * Inflating with attachToParent false leaves attaching the view to the caller.
     */
    override fun createViewBinding(inflater: LayoutInflater, group: ViewGroup?): DialogPrivacyPolicyBinding =
        DialogPrivacyPolicyBinding.inflate(inflater, group, false)

}
