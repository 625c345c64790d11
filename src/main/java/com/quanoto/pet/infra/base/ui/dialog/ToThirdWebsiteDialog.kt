/*
 * A two-button prompt whose width is 90% of the screen width, for example 1080 px becomes 972 px.
 * Although initParams sets cancel to true, initView runs from onResume, after onViewCreated, and
 * turns cancelling off. After that, only the two buttons can close the dialog.
 */
package com.quanoto.pet.infra.base.ui.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quanoto.pet.infra.base.ui.R
import com.quanoto.pet.infra.base.ui.databinding.DialogToThirdWebsiteHintBinding
import com.quanoto.pet.infra.common.App
import com.quanoto.pet.infra.common.kts.clickNoRepeat

class ToThirdWebsiteDialog(val sure: () -> Unit = {}, val cancel: (() -> Unit)? = null) :
    BaseCenterDialog<DialogToThirdWebsiteHintBinding>() {

    init {
        initParams(
            cancel = true,
            width = (App.getContext().resources.displayMetrics.widthPixels * 0.9).toInt(),
            height = ViewGroup.LayoutParams.WRAP_CONTENT,
            animation = R.style.dialogAnimationAlpha,
            style = R.style.DialogThemeShadow
        )
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogToThirdWebsiteHintBinding {
        return DialogToThirdWebsiteHintBinding.inflate(inflater, container, false)
    }

    override suspend fun initView() {
        dialog?.apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
        // Dismisses first, then runs the optional cancel callback; a null callback just closes the
        // dialog.
        binding.tvLeft.clickNoRepeat {
            dismissDialog()
            cancel?.invoke()
        }
        // Dismisses, then runs sure, which defaults to a no-op.
        binding.tvRight.clickNoRepeat {
            dismissDialog()
            sure.invoke()
        }
    }

    override suspend fun initData() {}
}
