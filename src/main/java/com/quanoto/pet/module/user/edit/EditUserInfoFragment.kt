/*
 * Runs the screen where the user edits their profile: avatar, nickname, call name, introduction
 * and sex. On view creation it sets input filters and picks which buttons to show from
 * viewModel.from, then observes userInfo to fill the fields and randomNickName to apply a
 * generated nickname. Each edit is passed to an update method on the view model, and
 * checkInputInfo later reads the result from modifyUserInfo. Finish and save both validate the
 * input, then either submit through checkAndUpdate or, when checkChange reports nothing changed,
 * open ChatActivity. Picking an avatar first requests the media-read permission that fits the
 * app's target SDK, then opens the picture selector.
 */
package com.quanoto.pet.module.user.edit

import android.Manifest
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.quanoto.pet.R
import com.quanoto.pet.bean.setting.QuanoToConstants
import com.quanoto.pet.databinding.FragmentEditUserInfoBinding
import com.quanoto.pet.deps.pic_selector.PicSelectorUtils
import com.quanoto.pet.infra.base.ui.KLBaseVBFragment
import com.quanoto.pet.infra.base.ui.toast.showToast
import com.quanoto.pet.infra.common.kts.clickNoRepeat
import com.quanoto.pet.infra.common.kts.gone
import com.quanoto.pet.infra.common.kts.onAfterTextChanged
import com.quanoto.pet.infra.common.kts.visible
import com.quanoto.pet.infra.common.utils.InputFilterUtils
import com.quanoto.pet.infra.glide.ImageLoadUtil
import com.quanoto.pet.infra.permissions.RequestPermission
import com.quanoto.pet.ui.module.chat.ChatActivity
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

class EditUserInfoFragment : KLBaseVBFragment<FragmentEditUserInfoBinding>() {

    override val viewModel: EditUserInfoViewModel by viewModels()
    /**
     * Set each time nickname generation starts, and cancelled by stopRefreshAnimation when the
     * generated name arrives.
     */
    private var refreshAnimator: ObjectAnimator? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusBarTransparent()
        // initView sets the filters and the from-based visibility before initData starts
        // observing, so loaded text is set on fields that already carry their filters.
        initView()
        initData()
        initListener()
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentEditUserInfoBinding {
        return FragmentEditUserInfoBinding.inflate(layoutInflater, container, false)
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        binding.apply {
            // Nickname and call name both reject spaces and newlines and share the nickname length
            // limit.
            etNick.filters = arrayOf(InputFilterUtils.noSpaceAndNewline(), InputFilterUtils.maxLength(QuanoToConstants.userNicknameLengthLimit))
            etCallName.filters = arrayOf(InputFilterUtils.noSpaceAndNewline(), InputFilterUtils.maxLength(QuanoToConstants.userNicknameLengthLimit))
            // The introduction is capped and its counter set to "0/limit" only for a positive
            // limit. With 0 or less it gets no cap and the label keeps its layout text.
            if (QuanoToConstants.userIntroduceLengthLimit>0){
                etIntroduce.filters = arrayOf(InputFilterUtils.maxLength(QuanoToConstants.userIntroduceLengthLimit))
                tvIntroduceCount.text = "0/" + QuanoToConstants.userIntroduceLengthLimit
            }

            // from == 0 shows only the finish button; any other source shows the save controls
            if (viewModel.from == 0) {
                btnFinish.visible()
                llModifyStyle.gone()
                btnSave.gone()
            } else {
                btnFinish.gone()
                llModifyStyle.visible()
                btnSave.visible()
            }
        }
    }

    private fun initData() {
        viewModel.userInfo.observe(viewLifecycleOwner) { userInfo ->
            if (userInfo == null) return@observe
            activity?.let {
                ImageLoadUtil.loadImage(it, userInfo.userProfileUrl, binding.ivUserAvatar, R.drawable.ic_img_bg_default)
                binding.etNick.setText(userInfo.nickName)
                binding.etCallName.setText(userInfo.callName)
                binding.etIntroduce.setText(userInfo.introduce)
                // sex: 2 = girl, 1 = boy
                binding.btGirl.isChecked = userInfo.sex == 2
                binding.btBoy.isChecked = userInfo.sex == 1
            }
        }

        // Applies a generated name: the counter is set here, the name goes to the view model and
        // the refresh icon stops spinning. With a limit of 12, a 6-character name shows "6/12".
        viewModel.randomNickName.observe(viewLifecycleOwner) { nickname ->
            binding.etNick.setText(nickname)
            binding.tvNickLengthCount.text = "${nickname?.length ?: 0}/${QuanoToConstants.userNicknameLengthLimit}"
            viewModel.updateNickName(nickname.toString())
            stopRefreshAnimation()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initListener() {
        binding.apply {
            frHead.clickNoRepeat {
                checkPermission()
            }

            // Both checks are set by hand so only the tapped button stays checked. The codes 2 and
            // 1 match those read in initData.
            btGirl.clickNoRepeat {
                viewModel.updateSex(2)
                btGirl.isChecked = true
                btBoy.isChecked = false
            }

            btBoy.clickNoRepeat {
                viewModel.updateSex(1)
                btGirl.isChecked = false
                btBoy.isChecked = true
            }

            // The spin continues until the randomNickName observer calls stopRefreshAnimation.
            viewGenerate.clickNoRepeat {
                viewModel.generateNick()
                startRefreshAnimation()
            }

            // Each text change refreshes its counter and pushes the text to the view model, so
            // modifyUserInfo follows what is typed.
            etNick.onAfterTextChanged { s ->
                tvNickLengthCount.text = "${s?.length ?: 0}/${QuanoToConstants.userNicknameLengthLimit}"
                viewModel.updateNickName(s.toString())
            }

            etCallName.onAfterTextChanged { s ->
                tvOwnerCount.text = "${s?.length ?: 0}/${QuanoToConstants.petNicknameLengthLimit}"
                viewModel.updateCallName(s.toString())
            }

            etIntroduce.onAfterTextChanged { s ->
                tvIntroduceCount.text = "${s?.length ?: 0}/${QuanoToConstants.userIntroduceLengthLimit}"
                viewModel.updateIntroduce(s.toString())
            }

            // Both buttons run the same flow. The from-based visibility in initView decides which
            // one the user sees.
            btnFinish.clickNoRepeat { checkUpdateOrJump() }
            btnSave.clickNoRepeat { checkUpdateOrJump() }
        }
    }

    private fun checkPermission() {
        val activity = activity ?: return
        // The choice depends on the app's targetSdkVersion, not the device's OS version. Targets
        // of TIRAMISU or later ask for READ_MEDIA_IMAGES.
        val permissions = if (activity.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }

        RequestPermission.requestPermission(
            activity, permissions,
            onSuccess = { goPictureSelector() },
            onFailure = { showToast("需要相关权限才能选择图片，请确保授权后再次使用") }
        )
    }

    /**
     * Invalid input stops here after a toast. Valid, unchanged input goes straight to ChatActivity
     * without an update call.
     */
    private fun checkUpdateOrJump() {
        if (!checkInputInfo()) return

        if (viewModel.checkChange()) {
            viewModel.checkAndUpdate()
        } else {
            activity?.let { ChatActivity.startActivity(it) }
        }
    }

    private fun checkInputInfo(): Boolean {
        // A null modifyUserInfo passes validation.
        val param = viewModel.modifyUserInfo.value ?: return true

        // Checks run in order (sex, nickname, introduction) and stop at the first failure with a
        // toast. For example, sex 0 fails before the nickname is looked at.
        if (param.sex != 2 && param.sex != 1) {
            showToast("请选择性别")
            return false
        }
        if (param.nickName.isNullOrEmpty()) {
            showToast("请输入昵称")
            return false
        }
        // The introduction is required only when from is not 0, which is when the save controls
        // are shown.
        if (viewModel.from != 0 && param.introduce.isNullOrEmpty()) {
            showToast("请输入自我介绍内容")
            return false
        }
        return true
    }

    private fun goPictureSelector() {
        val activity = activity ?: return
        PicSelectorUtils.choosePhotoOriginal(activity, object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>?) {
                result?.let {
                    // Only the first selected item's realPath is used. A null result, an empty
                    // list or a null path changes nothing, and cancelling does nothing.
                    it.firstOrNull()?.realPath?.let { path ->
                        viewModel.updateAvatarPath(path)
                        ImageLoadUtil.loadImage(activity, path, binding.ivUserAvatar)
                    }
                }
            }

            override fun onCancel() {}
        })
    }

    private fun startRefreshAnimation() {
        // One full turn every 300 ms, restarting from 0 until cancelled.
        refreshAnimator = ObjectAnimator.ofFloat(binding.ivRefresh,"rotation", 0f, 360f).apply {
            duration = 300
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.RESTART
            start()
        }
    }

    private fun stopRefreshAnimation() {
        // The cancel waits 300 ms, then the rotation is reset to 0 so the icon returns to its
        // starting angle.
        binding.ivRefresh.postDelayed({
            refreshAnimator?.cancel()
            binding.ivRefresh.rotation = 0f
        }, 300)
    }

}
