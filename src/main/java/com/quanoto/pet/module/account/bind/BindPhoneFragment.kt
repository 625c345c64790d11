/*
 * Runs a two-step phone binding screen: step 1 verifies the old number and step 2 binds a new one.
 * Each click is checked locally, and the first failed check shows a toast; checks that pass are
 * forwarded to BindPhoneViewModel. The view model's step, countDown and isRequestCoding LiveData
 * drive the screen back. They relabel the step, reset the inputs and set the get-code button's
 * text and enabled state.
 */
package com.quanoto.pet.module.account.bind

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels

import com.quanoto.pet.R
import com.quanoto.pet.databinding.FragmentBindPhoneBinding
import com.quanoto.pet.infra.base.ui.KLBaseVBFragment
import com.quanoto.pet.infra.base.ui.toast.showToast
import com.quanoto.pet.infra.common.kts.clickNoRepeat
import com.quanoto.pet.infra.common.kts.isChinaPhoneLegal

class BindPhoneFragment : KLBaseVBFragment<FragmentBindPhoneBinding>() {

    override val viewModel by viewModels<BindPhoneViewModel>()

    private fun initListener() {
        binding.rlToolbar.ivBack.clickNoRepeat(block = ::onBackClick)
        binding.tvGetVerifyCode.clickNoRepeat(block = ::onGetCodeClick)
        binding.btnVerify.clickNoRepeat(block = ::onBindClick)
    }

    private fun initView() {
        // The status bar height becomes top padding only when it is positive, so a zero result
        // leaves the layout's padding as it was.
        statusBarHeight().takeIf { it > 0 }?.let {
            binding.clBindPhone.setPadding(0, it, 0, 0)
        }
        binding.rlToolbar.tvTitle.text = getString(R.string.phone_number)
    }

    private fun subData() {
        // Observers are bound to viewLifecycleOwner, so they stop receiving values once the
        // fragment's view is destroyed.
        viewModel.step.observe(viewLifecycleOwner, ::onStepChanged)
        viewModel.countDown.observe(viewLifecycleOwner, ::onCountDownChanged)
        viewModel.isRequestCoding.observe(viewLifecycleOwner, ::onRequestingChanged)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusBarTransparent()
        initView()
        initListener()
        subData()
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentBindPhoneBinding {
        return FragmentBindPhoneBinding.inflate(layoutInflater, container, false)
    }

    /**
     * Checks run in order and stop at the first failure, so only one toast appears. For example, a
     * valid number with code "12345" passes the phone checks and fails only the length check. The
     * code's length must be exactly 6, and its characters are not checked to be digits.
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
            showToast("请输入有效6位数验证码")
            return false
        }
        return true
    }

    /**
     * Runs the same two phone checks as checkInput without the code checks, so a code can be
     * requested before one is typed.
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

    fun onBindClick(view: View) {
        val phone = binding.etPhone.text.toString()
        val code = binding.etVerifyCode.text.toString()
        // On a failed check the method returns before the view model is called or any focus
        // changes.
        if (checkInput(phone, code).not()) return
        viewModel.bindPhoneVerify(binding.etPhone.text.toString(), binding.etVerifyCode.text.toString())
        binding.etPhone.clearFocus()
        binding.etVerifyCode.clearFocus()
    }

    fun onBackClick(view: View) {
        this.activity?.finish()
    }

    /**
     * Step 1 puts viewModel.oldPhoneNumber into the hint, and step 2 switches to the new-number
     * wording. Any other value, null included, keeps the labels but still resets the inputs below.
     */
    fun onStepChanged(step: Int?) {
        this.binding.let {
            when(step) {
                1 -> {
                    it.tvStepTitle.text = getString(R.string.old_phone_number_verify)
                    it.tvPhoneHint.text =
                        String.format(getString(R.string.old_phone_verify_input_tips), viewModel.oldPhoneNumber)
                }
                2 -> {
                    it.tvStepTitle.text = getString(R.string.new_phone_number_bind)
                    it.tvPhoneHint.text = getString(R.string.new_phone_verify_input_tips)
                    it.clBindPhone.isFocusable = true
                }
                else -> {}
            }

            // reset views
            it.etPhone.setText("")
            // Every step change empties both fields and restores the get-code label and enabled
            // state, even if a countdown text was showing.
            it.etPhone.clearFocus()
            it.etVerifyCode.setText("")
            it.etVerifyCode.clearFocus()
            it.tvGetVerifyCode.text = getString(R.string.get_verification)
            it.tvGetVerifyCode.isEnabled = true
        }
    }

    /**
     * Null means no countdown is running, so the button is clickable with its normal label. A
     * count of 42 shows "42s" and disables the button.
     */
    fun onCountDownChanged(count: Int?) {
        if (count == null) {
            binding.tvGetVerifyCode.text = getString(R.string.get_verification)
            binding.tvGetVerifyCode.isEnabled = true
        } else {
            binding.tvGetVerifyCode.text = "${count}s"
            binding.tvGetVerifyCode.isEnabled = false
        }
    }

    /**
     * Only the false case acts: a finished request re-enables the button, while a starting request
     * leaves its state unchanged.
     */
    fun onRequestingChanged(isRequesting: Boolean) {
       if (isRequesting.not()) {
           binding.tvGetVerifyCode.isEnabled = true
       }
    }

    /**
     * Only the phone field is checked. The code field is emptied after the request is sent.
     */
    fun onGetCodeClick(view: View) {
        val phoneNumber = binding.etPhone.text.toString()
        if (checkPhone(phoneNumber).not()) return
        viewModel.requestValidCode(phoneNumber)
        binding.etVerifyCode.setText("")
        binding.etPhone.clearFocus()
    }
}
