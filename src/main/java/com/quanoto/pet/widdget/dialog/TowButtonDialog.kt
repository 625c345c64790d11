/*
 * Shows a non-cancelable dialog with a title, content text and two labelled buttons, all taken
 * from strings held by the base dialog; either button notifies the optional action listener and
 * then closes the dialog.
 */
package com.quanoto.pet.widdget.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.quanoto.pet.R
import com.quanoto.pet.databinding.DialogTwoButtonBinding

class TowButtonDialog : BaseDialog<DialogTwoButtonBinding>() {
    override fun setContentEnable() = false

    /**
     * Marked not cancelable, so the two buttons are the intended way to close it.
     */
    override val dialogConfig: DialogConfig =
        DialogConfig(
            layoutRes = R.layout.dialog_two_button,
            cancelable = false,
            animStyle = R.style.DialogSlideAnimation
        )

    override fun initBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogTwoButtonBinding = DialogTwoButtonBinding.inflate(inflater, container, false)

    override fun setupViews() {
        binding.apply {
            //标题
            tvTitle.text = titleStr

            //内容
            tvContent.text = contentStr

            //确定按钮文字
            btnConfirm.text = confirmStr

            //取消按钮文字
            btnCancel.text = cancelStr

            btnConfirm.setOnClickListener { onConfirmClick(it) }

            btnCancel.setOnClickListener { onCancelClick(it) }
        }
    }


    private fun onCancelClick(view: View) {
        actionListener?.onCancel()
        dismiss()
    }

    /**
     * The listener runs before dismiss, while the dialog is still showing; with no listener the
     * dialog simply closes.
     */
    private fun onConfirmClick(view: View) {
        actionListener?.onConfirmed()
        dismiss()
    }
}
