/*
 * Shows four uniform rows (user agreement, privacy policy, community convention, account
 * cancellation) inside the container activity and routes taps on them. onViewCreated makes the
 * status bar transparent, then initView pads the root below the status bar and fills each included
 * row's icon, title and background, and initListener wires the clicks; both need the view binding,
 * so they run after super.onViewCreated. Three rows open CommonWebActivity with a fixed page
 * address and the row's own title string. The fourth row goes through two confirmation dialogs,
 * and only the confirm button of the second one calls cancelAccount on the fragment-scoped view
 * model.
 */
package com.quanoto.pet.module.settings.agreement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.quanoto.pet.R
import com.quanoto.pet.databinding.FragmentServiceAgreementBinding
import com.quanoto.pet.infra.base.ui.KLBaseVBFragment
import com.quanoto.pet.infra.base.ui.components.dialog.KLAlertDialog
import com.quanoto.pet.infra.base.ui.webview.ui.CommonWebActivity
import com.quanoto.pet.infra.common.kts.clickNoRepeat
import com.quanoto.pet.infra.common.kts.gone

/**
 * 服务协议Fragment
 */
class ServiceAgreementFragment : KLBaseVBFragment<FragmentServiceAgreementBinding>() {
    /**
     * Scoped to this fragment by viewModels(), so it is created on first access and shared by both
     * dialogs' callbacks.
     */
    override val viewModel: ServiceAgreementViewModel by viewModels()

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentServiceAgreementBinding {
        return FragmentServiceAgreementBinding.inflate(layoutInflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before initView because the top padding there makes room for the status bar that
        // this call lets the content draw under.
        statusBarTransparent()
        initView()
        initListener()
    }

    private fun initView() {
        // 根据状态栏高度设置顶部内边距
        val statusBarHeight = statusBarHeight()
        // A height of zero or less leaves the padding untouched; a positive height also sets left,
        // right and bottom padding to 0, for example 24 gives padding (0, 24, 0, 0).
        if (statusBarHeight > 0) {
            binding.llSettings.setPadding(0, statusBarHeight, 0, 0)
        }

        // 设置标题
        binding.rlToolbar.tvTitle.text = getString(R.string.service_agreement)

        // 设置用户协议
        binding.includeUserAgreement.ivItemIcon.setImageResource(R.drawable.ic_setting_user_agreement)
        binding.includeUserAgreement.tvItemTitle.text = getString(R.string.user_agreement)
        // Each row is a standalone card with its own rounded white background, so the shared item
        // layout's divider is hidden; the same four steps repeat for every row below.
        binding.includeUserAgreement.viewBottomLine.gone()
        binding.includeUserAgreement.llItemSetting.setBackgroundResource(com.quanoto.pet.infra.base.ui.R.drawable.shape_radius22_white)

        // 设置隐私政策
        binding.includePrivacyPolicy.ivItemIcon.setImageResource(R.drawable.ic_setting_privacy_policy)
        binding.includePrivacyPolicy.tvItemTitle.text = getString(R.string.privacy_policy)
        binding.includePrivacyPolicy.viewBottomLine.gone()
        binding.includePrivacyPolicy.llItemSetting.setBackgroundResource(com.quanoto.pet.infra.base.ui.R.drawable.shape_radius22_white)

        // 设置社区公约
        binding.includeCommunityConvention.ivItemIcon.setImageResource(R.drawable.ic_setting_community_convention)
        binding.includeCommunityConvention.tvItemTitle.text = getString(R.string.community_convention)
        binding.includeCommunityConvention.viewBottomLine.gone()
        binding.includeCommunityConvention.llItemSetting.setBackgroundResource(com.quanoto.pet.infra.base.ui.R.drawable.shape_radius22_white)
        
        // 设置注销账号
        binding.includeCancelAccount.ivItemIcon.setImageResource(R.drawable.ic_setting_cancel_account)
        binding.includeCancelAccount.tvItemTitle.text = getString(R.string.cancel_account)
        binding.includeCancelAccount.viewBottomLine.gone()
        binding.includeCancelAccount.llItemSetting.setBackgroundResource(com.quanoto.pet.infra.base.ui.R.drawable.shape_radius22_white)
    }

    /**
     * 初始化点击事件
     */
    private fun initListener() {
        // 返回按钮
        binding.rlToolbar.ivBack.clickNoRepeat {
            // activity is null once the fragment is detached, so the tap then does nothing;
            // otherwise the whole container closes, since this fragment is its only content.
            activity?.finish()
        }

        // 用户协议
        binding.includeUserAgreement.llItemSetting.clickNoRepeat {
            // The web page title reuses the string resource shown on the row, so the row label and
            // the page header match; the next two rows follow the same pattern.
            val url = "https://images.app.example/others/agreement/1yonghuxieyi.html"
            val title = getString(R.string.user_agreement)
            CommonWebActivity.start(requireContext(), url, title)
        }

        // 隐私政策
        binding.includePrivacyPolicy.llItemSetting.clickNoRepeat {
            val url = "https://images.app.example/others/agreement/2yinsizhengce.html"
            val title = getString(R.string.privacy_policy)
            CommonWebActivity.start(requireContext(), url, title)
        }

        // 社区公约
        binding.includeCommunityConvention.llItemSetting.clickNoRepeat {
            val url = "https://images.app.example/others/agreement/10shequgongyue.html"
            val title = getString(R.string.community_convention)
            CommonWebActivity.start(requireContext(), url, title)
        }
        
        // 注销账号
        binding.includeCancelAccount.llItemSetting.clickNoRepeat {
            // Cancelling the account takes two confirmations: this first dialog, then
            // showAgainConfirmDialog.
            showCancelAccountConfirmDialog()
        }
    }
    
    /**
     * 显示注销账号确认弹窗
     */
    private fun showCancelAccountConfirmDialog() {
        // The let block skips the dialog when the fragment is no longer attached, so the
        // requireActivity call inside it does not throw.
        activity?.let { ctx ->
            KLAlertDialog.Builder(requireActivity())
                .setTitle(ctx.getString(R.string.sure_want_to_cancel_account))
                .setMessage(ctx.getString(R.string.cancel_account_tips1))
                .addButton(ctx.getString(R.string.cancel_account), onClick = {
                    // 第一次弹窗点击注销账号，显示第二个弹窗
                    it.dismiss()
                    showAgainConfirmDialog()
                })
                .addButton(ctx.getString(R.string.think_again), onClick = {
                    // 暂不注销，关闭窗口
                    it.dismiss()
                })
                .build()
                .show()
        }
    }
    
    /**
     * 显示再次确认注销弹窗
     */
    private fun showAgainConfirmDialog() {
        // Reached only from the first dialog's cancel button, after that dialog has been
        // dismissed, so the two dialogs are never shown together.
        activity?.let { ctx ->
            KLAlertDialog.Builder(requireActivity())
                .setTitle(ctx.getString(R.string.cancel_account))
                .setMessage(ctx.getString(R.string.cancel_account_tips2))
                .addButton(ctx.getString(R.string.think_again), onClick = {
                    // 我再想想，关闭窗口
                    it.dismiss()
                })
                .addButton(ctx.getString(R.string.confirm_cancel_account), onClick = {
                    // 确定注销
                    it.dismiss()
                    viewModel.cancelAccount()
                })
                .build()
                .show()
        }
    }
}
