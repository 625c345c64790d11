/*
 * A dialog base that shows full width and wraps its height, anchored to the top of the screen.
 */
package com.quanoto.pet.infra.base.ui.dialog

import android.view.Gravity
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.quanoto.pet.infra.base.ui.R

abstract class BaseTopDialog<T : ViewBinding> : BaseDialogFragment<T>() {
    /**
     * Runs at construction, before onCreate, so the style passed here is the one applied.
     */
    init {
        initParams(
            cancel = true,
            width = ViewGroup.LayoutParams.MATCH_PARENT,
            height = ViewGroup.LayoutParams.WRAP_CONTENT,
            gravity = Gravity.TOP,
            animation = R.style.dialogTopAnimationAlpha,
            style = R.style.DialogTheme
        )
    }
}
