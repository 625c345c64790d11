/*
 * Non-cancelable confirm dialog that fills its title, content and button text from inherited
 * fields and notifies a listener when confirmed.
 */
package com.quanoto.pet.widdget.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quanoto.pet.R
import com.quanoto.pet.databinding.DialogConfirmBinding

class ConfirmDialog : BaseDialog<DialogConfirmBinding>() {
    override val dialogConfig: DialogConfig = DialogConfig(
        R.layout.dialog_confirm,
        cancelable = false,
        animStyle = R.style.DialogSlideAnimation
    )

    override fun observeData() {
        super.observeData()
    }

    override fun setupViews() {
        binding.apply {
            btnConfirm.setText(confirmStr)
            tvTitle.setText(titleStr)
            tvContent.setText(contentStr)
            // The listener is notified before dismiss(), so it runs while the dialog is still
            // showing; a null listener still dismisses.
            btnConfirm.setOnClickListener {
                actionListener?.onConfirmed()
                dismiss()
            }
        }
    }

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DialogConfirmBinding.inflate(inflater, container, false)

}
