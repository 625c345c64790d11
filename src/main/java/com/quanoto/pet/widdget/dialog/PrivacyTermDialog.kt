/*
 * Shows a slide-in dialog that asks the user to accept the user agreement and privacy policy
 * before logging in. setupViews first stores fixed texts through changeContent and copies them
 * into the binding. It then asks the login view model to build the clickable terms text. The view
 * model answers through OnLoginManualListener, either with the finished spannable or with a term
 * index to open as a web page. Both buttons call actionListener and then close the dialog.
 */
package com.quanoto.pet.widdget.dialog

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.quanoto.pet.R
import com.quanoto.pet.databinding.DialogTermPrivacyBinding
import com.quanoto.pet.ui.module.account.login.vercode.LoginByPhoneVerCodeViewModel
import com.quanoto.pet.ui.module.account.login.vercode.OnLoginManualListener
import com.quanoto.pet.util.WebUtils

class PrivacyTermDialog : BaseDialog<DialogTermPrivacyBinding>() {
    lateinit var viewModel: ViewModel

    override val dialogConfig = DialogConfig(R.layout.dialog_two_button, false, animStyle = R.style.DialogSlideAnimation)

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?): DialogTermPrivacyBinding {
        return DialogTermPrivacyBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        // Scoped to this dialog through ViewModelProvider(this), and only created when
        // initAgreement is first reached below.
        val model by lazy {
            ViewModelProvider(this).get(LoginByPhoneVerCodeViewModel::class)
        }

        // Must run before the binding block, because the assignments there read titleStr and the
        // other fields this call fills.
        changeContent(
            title = "用户协议与隐私政策",
            content = "感谢您使用萌趣家园APP，我们非常重视您的个人信息和隐私保护，为了保障您的合法权益，登陆前请仔细阅读并同意以下协议：",
            confirm = "同意",
            cancel = "不同意"
        )

        binding.apply {
            tvTitle.text = titleStr
            tvContent.text = contentStr
            btnConfirm.text = confirmStr
            btnCancel.text = cancelStr

            model.initAgreement(requireContext(),object : OnLoginManualListener{
                override fun onTermRead(type: Int) {
                   // Index 0 opens the user agreement page and 1 the privacy policy page; any
                   // other index does nothing.
                   when(type){
                       0->{
                           WebUtils.openWebPage(requireContext(),"https://images.example-app.example/others/agreement/1yonghuxieyi.html")
                       }
                       1->{
                           WebUtils.openWebPage(requireContext(),"https://images.example-app.example/others/agreement/2yinsizhengce.html")
                       }
                   }
                }

                override fun onSpanReady(spannable: Spannable) {
                    tvTermsContent.apply {
                        text = spannable
                        // Without LinkMovementMethod the clickable spans in the text would not
                        // respond to taps.
                        movementMethod = LinkMovementMethod.getInstance()
                    }
                }
            })


            btnConfirm.setOnClickListener {
                actionListener?.onConfirmed()
                dismiss()
            }
            btnCancel.setOnClickListener {
                actionListener?.onCancel()
                dismiss()
            }

        }
    }
}
