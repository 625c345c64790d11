/*
 * Collects a mainland-China phone number and a verification code, then cancels the account through
 * the view model after two confirmation dialogs. onViewCreated makes the status bar transparent,
 * pads the layout, wires the click listeners and then subscribes to the view model's LiveData. The
 * get-code button checks only the phone before requesting a code. The confirm button checks both
 * fields, opens the first dialog, and that dialog's cancel button opens the second one, which
 * finally calls cancelAccount. The countdown and request-state observers set the get-code button's
 * text and enabled state.
 */
package com.quanoto.pet.module.account.cancel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.quanoto.pet.R
import com.quanoto.pet.databinding.FragmentCancelAccountBinding
import com.quanoto.pet.infra.base.ui.KLBaseVBFragment
import com.quanoto.pet.infra.base.ui.components.dialog.KLAlertDialog
import com.quanoto.pet.infra.base.ui.toast.showToast
import com.quanoto.pet.infra.common.kts.clickNoRepeat
import com.quanoto.pet.infra.common.kts.isChinaPhoneLegal

class CancelAccountFragment : KLBaseVBFragment<FragmentCancelAccountBinding>() {

    override val viewModel: CancelAccountViewModel by viewModels()

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCancelAccountBinding {
        return FragmentCancelAccountBinding.inflate(layoutInflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusBarTransparent()
        initView()
        initListener()
        subData()
    }

    private fun initView() {
        binding.run {
            // Pads the top only when a positive height is reported, so the content does not sit
            // under the status bar made transparent in onViewCreated.
            val statusBarHeight = statusBarHeight()
            if (statusBarHeight > 0) {
                llSettings.setPadding(0, statusBarHeight, 0, 0)
            }
            rlToolbar.tvTitle.text = getString(R.string.cancel_account)
        }
    }

    private fun initListener() {
        binding.run {
            rlToolbar.ivBack.clickNoRepeat { activity?.finish() }
            tvGetVerifyCode.clickNoRepeat {
                val phone = etPhone.text.toString()
                // Only the phone is checked here, because no code exists yet; an invalid phone
                // shows a toast and sends no request.
                if (checkPhone(phone)) {
                    viewModel.requestValidCode(phone)
                }
            }
            btnConfirm.clickNoRepeat {
                val phone = etPhone.text.toString()
                val code = etVerifyCode.text.toString()
                // Both fields must pass before any dialog appears; the first failing check shows
                // its toast and ends the click.
                if (!checkInput(phone, code)) return@clickNoRepeat

                showCancelAccountConfirmDialog()
            }
        }
    }

    /**
     * Checks in order (empty or null, then the isChinaPhoneLegal format test) and returns false
     * after toasting at the first failure.
     */
    private fun checkPhone(phone: String?): Boolean {
        if (phone.isNullOrEmpty()) {
            showToast("请输入手机号")
            return false
        }
        if (!phone.isChinaPhoneLegal()) {
            showToast("请输入有效的中国大陆手机号")
            return false
        }
        return true
    }

    /**
     * Repeats checkPhone's phone checks, then requires a non-empty code of exactly six characters.
     * Only the length is tested, so "12ab56" passes and "12345" fails.
     */
    private fun checkInput(phone: String?, code: String?): Boolean {
        if (phone.isNullOrEmpty()) {
            showToast("请输入手机号")
            return false
        }
        if (!phone.isChinaPhoneLegal()) {
            showToast("请输入有效的中国大陆手机号")
            return false
        }
        if (code.isNullOrEmpty()) {
            showToast("请输入验证码")
            return false
        }
        if (code.length != 6) {
            showToast("请输入有效的6位数验证码")
            return false
        }
        return true
    }

    private fun subData() {
        // A null countdown means the verify code button is idle again
        viewModel.countDown.observe(viewLifecycleOwner) {
            if (it == null) {
                binding.tvGetVerifyCode.setText("获取验证码")
                binding.tvGetVerifyCode.setEnabled(true)
            } else {
                // A value of 59 shows "59s" and keeps the button disabled until the countdown
                // emits null.
                binding.tvGetVerifyCode.setText("${it}s")
                binding.tvGetVerifyCode.setEnabled(false)
            }
        }
        viewModel.isRequesting.observe(viewLifecycleOwner) {
            // A false value re-enables the button even while a countdown value is still shown;
            // true changes nothing here.
            if (!it) {
                binding.tvGetVerifyCode.setEnabled(true)
            }
        }
    }

    private fun showCancelAccountConfirmDialog() {
        // Returns without showing anything when the fragment has no activity.
        val activity = activity ?: return
        KLAlertDialog.Builder(requireActivity())
            .setTitle(activity.getString(R.string.sure_want_to_cancel_account))
            .setMessage(activity.getString(R.string.cancel_account_tips1))
            .addButton(activity.getString(R.string.cancel_account), onClick = { dialog ->
                dialog.dismiss()
                showAgainConfirmDialog()
            })
            .addButton(activity.getString(R.string.think_again), onClick = { dialog -> dialog.dismiss() })
            .build()
            .show()
    }

    private fun showAgainConfirmDialog() {
        val activity = activity ?: return
        // The confirm button reads both fields again at tap time, so cancelAccount receives their
        // current text rather than the values checkInput validated.
        KLAlertDialog.Builder(requireActivity())
            .setTitle(activity.getString(R.string.cancel_account))
            .setMessage(activity.getString(R.string.cancel_account_tips2))
            .addButton(activity.getString(R.string.think_again), onClick = { dialog -> dialog.dismiss() })
            .addButton(activity.getString(R.string.confirm_cancel_account), onClick = { dialog ->
                dialog.dismiss()
                viewModel.cancelAccount(binding.etPhone.text.toString(), binding.etVerifyCode.text.toString())
            })
            .build()
            .show()
    }
}
