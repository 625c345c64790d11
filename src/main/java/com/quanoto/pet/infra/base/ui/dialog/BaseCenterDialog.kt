package com.quanoto.pet.infra.base.ui.dialog

import android.view.Gravity
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.quanoto.pet.infra.base.ui.R

abstract class BaseCenterDialog<T : ViewBinding> : BaseDialogFragment<T>() {
    /**
     * 居中弹窗的默认样式；子类 init 里再调 initParams 会覆盖这些值。
     */
    init {
        initParams(
            cancel = true,
            width = ViewGroup.LayoutParams.WRAP_CONTENT,
            height = ViewGroup.LayoutParams.WRAP_CONTENT,
            gravity = Gravity.CENTER,
            animation = R.style.dialogAnimationAlpha,
            style = R.style.DialogTheme
        )
    }
}
