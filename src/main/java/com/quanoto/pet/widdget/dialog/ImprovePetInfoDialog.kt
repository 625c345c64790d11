/*
 * Full-screen centered dialog that shows the current account's pet avatar and name and asks the
 * user to cancel or confirm. The constructor sets the window parameters. initView makes the system
 * bars transparent and, if a rootView is given, blurs it behind the dialog. It also wires both
 * buttons to dismiss the dialog and then report the choice through quit.
 */
package com.quanoto.pet.widdget.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import com.gyf.immersionbar.ImmersionBar
import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.databinding.DialogImprovePetInfoBinding
import com.quanoto.pet.infra.base.ui.R
import com.quanoto.pet.infra.base.ui.dialog.BaseCenterDialog
import com.quanoto.pet.infra.common.kts.clickNoRepeat
import com.quanoto.pet.infra.glide.ImageLoadUtil

/**
 * 完善宠物信息
 */
class ImprovePetInfoDialog(
    private val rootView: ViewGroup? = null,
    private val quit:(Boolean)-> Unit,
) : BaseCenterDialog<DialogImprovePetInfoBinding>() {

    init {
        initParams(
            cancel = false,
            width = MATCH_PARENT,
            height = MATCH_PARENT,
            gravity = Gravity.CENTER,
            animation = R.style.dialogAnimationAlpha,
            style = R.style.DialogTheme
        )
    }

    override suspend fun initView() {
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.color_transparent)
            navigationBarColor(R.color.color_transparent)
            transparentBar()
            barParams.fullScreen = true
            init()
        }
            dialog?.apply {
                setCancelable(true)
                setCanceledOnTouchOutside(true)
                // Dismissing by back press or outside touch only closes the dialog; quit is called
                // only from the two buttons below.
                setOnDismissListener { dismissOnListener() }
                // Blur is set up only when a rootView was passed; the host activity's window
                // background is handed to the blur view as its frame clear drawable.
                rootView?.let { rv ->
                    val windowBackground = requireActivity().window.decorView.background
                    binding.blurview.setupWith(rv)
                        .setFrameClearDrawable(windowBackground)
                }
            }
        binding.apply {
            // The avatar loads only when a profile URL exists; with no user info the name text is
            // set to null.
            AccountManager.userInfo?.petProfileUrl?.let {
                ImageLoadUtil.loadImage(it,civPetAvatar)
            }
            tvPetName.text = AccountManager.userInfo?.petName
            tvCancel.clickNoRepeat {
                dismissOnListener()
                // quit(false) for cancel, quit(true) for confirm, each called after the dialog is
                // dismissed.
                quit(false)
            }
            tvConfirm.clickNoRepeat {
                dismissOnListener()
                quit(true)
            }
        }
    }

    override suspend fun initData() {}

    private fun dismissOnListener(){
        dismissDialog()
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DialogImprovePetInfoBinding.inflate(inflater, container, false)

}
