/*
 * Bottom-sheet date picker that lets the user pick a time in milliseconds between minTime and
 * maxTime and passes it to confirm. initView sets up the title and buttons. initData sets the
 * picker's default and bounds and stores each change in lastSelectTime. That value goes to confirm
 * only when the confirm button is pressed; cancel, back or an outside touch just dismiss.
 */
package com.quanoto.pet.widdget.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import com.quanoto.pet.databinding.DialogPickerDateBinding
import com.quanoto.pet.infra.base.ui.R
import com.quanoto.pet.infra.base.ui.dialog.BaseBottomDialog
import com.quanoto.pet.infra.common.kts.clickNoRepeat
import com.quanoto.pet.infra.common.kts.gone

class PickerDateDialog(
    val title: String = "请选择日期",
    val createdAt: Long = System.currentTimeMillis(),
    val minTime: Long = 946690926000L,//2000-01-01 01:42:06 UTC
    val maxTime: Long = System.currentTimeMillis(),
    private val confirm:(Long)-> Unit
) : BaseBottomDialog<DialogPickerDateBinding>() {

    /**
     * Starts at createdAt, so confirming without touching the picker returns createdAt unchanged;
     * this value is not clamped to minTime or maxTime here.
     */
    private var lastSelectTime = createdAt

    init {
        initParams(
            cancel = true,
            width = MATCH_PARENT,
            height = MATCH_PARENT,
            gravity = Gravity.BOTTOM,
            animation = R.style.dialogBottomAnimationAlpha,
            style = R.style.DialogThemeShadow
        )
    }

    override suspend fun initView() {
        dialog?.apply {
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            setOnDismissListener { dismissOnListener() }
        }
        binding.apply {
            // An empty title hides the title view rather than setting empty text.
            if (title.isEmpty()){
                tvTitle.gone()
            }else{
                tvTitle.text = title
            }
            tvCancel.clickNoRepeat {
                cancelSelection()
            }
            tvConfirm.clickNoRepeat {
                confirmSelection()
            }
        }
    }

    override suspend fun initData() {
        binding.apply {
            picker.setDefaultMillisecond(createdAt)
            picker.setMinMillisecond(minTime)
            picker.setMaxMillisecond(maxTime)
            picker.showLabel(false)
            picker.setOnDateTimeChangedListener {
                lastSelectTime = it
            }
        }
    }

    private fun dismissOnListener(){
        dismissDialog()
    }

    private fun cancelSelection(){
        dismissDialog()
    }

    /**
     * Dismissal comes first, then confirm receives the last value reported by the picker.
     */
    private fun confirmSelection(){
        dismissDialog()
        confirm(lastSelectTime)
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DialogPickerDateBinding.inflate(inflater, container, false)

}
