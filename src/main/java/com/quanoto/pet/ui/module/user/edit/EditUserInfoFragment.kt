/*
 * Shows a form where the user sets an avatar, gender, nickname and self-introduction, either as
 * first-time setup or as an edit, and passes each change to EditUserInfoViewModel. onViewCreated
 * runs initView, initData and initListener in that order. The view model's current user info fills
 * the fields, and a random nickname arrives through the randomNickName observer. An avatar is
 * picked by asking for a read-images permission and then opening the picture selector. Finish and
 * Save both validate the form, then submit through checkAndUpdate if checkChange reports a change,
 * or otherwise open ChatActivity.
 */
package com.quanoto.pet.ui.module.user.edit

import android.Manifest
import android.annotation.SuppressLint
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.quanoto.pet.bean.setting.global.AppConstants
import com.quanoto.pet.databinding.FragmentEditUserInfoBinding
import com.quanoto.pet.deps.pic_selector.PicSelectorUtils
import com.quanoto.pet.infra.base.ui.KLBaseVBFragment
import com.quanoto.pet.infra.base.ui.toast.showToast
import com.quanoto.pet.infra.common.kts.clickNoRepeat
import com.quanoto.pet.infra.common.kts.gone
import com.quanoto.pet.infra.common.kts.visible
import com.quanoto.pet.infra.glide.ImageLoadUtil
import com.quanoto.pet.infra.permissions.RequestPermission
import com.quanoto.pet.ui.common.extension.onAfterTextChanged
import com.quanoto.pet.ui.module.chat.ChatActivity
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import inputfilter.EmojiInputFilter
import inputfilter.LengthInputFilter

class EditUserInfoFragment : KLBaseVBFragment<FragmentEditUserInfoBinding>() {

    override val viewModel by viewModels<EditUserInfoViewModel>()

    /**
     * Holds the spinning refresh icon's animator so stopRefreshAnimation can cancel it; each
     * startRefreshAnimation replaces this reference with a new animator.
     */
    private var refreshAnimator: ObjectAnimator? = null

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentEditUserInfoBinding =
        FragmentEditUserInfoBinding.inflate(layoutInflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusBarTransparent()
        // initData fills the text fields before initListener adds the text watchers, so the
        // prefilled nickname and introduction do not reach updateNickName or updateIntroduce and
        // do not update the length counters.
        initView()
        initData()
        initListener()
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        // Assigning the array replaces any filters from the layout; the nickname is filtered for
        // emoji and capped at userNicknameLengthLimit characters.
        binding.etNick.filters = arrayOf(
            EmojiInputFilter(),
            LengthInputFilter(AppConstants.userNicknameLengthLimit))
        val from = viewModel.from
        // from == 0: initial setup layout, otherwise the modify layout
        if (from == 0) {
            binding.llInitStyle.visible()
            binding.llModifyStyle.gone()
        } else {
            binding.llInitStyle.gone()
            binding.llModifyStyle.visible()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initData() {
        viewModel.userInfo.value?.run {
            activity?.let { context ->
                ImageLoadUtil.loadImage(context, userProfileUrl, binding.ivUserAvatar)
                binding.etNick.setText(nickName)
                binding.etIntroduce.setText(introduce)
                // Gender is encoded as 2 for girl and 1 for boy; any other value leaves both
                // buttons unchecked, and checkInputInfo then rejects the form.
                binding.btGirl.isChecked = sex == 2
                binding.btBoy.isChecked = sex == 1
            }
        }
        viewModel.randomNickName.observe(viewLifecycleOwner) { randomNick ->
            binding.etNick.setText(randomNick)
            binding.tvNickLengthCount.text = "${randomNick?.length ?: 0}/${AppConstants.userNicknameLengthLimit}"
            viewModel.updateNickName(randomNick.toString())
            stopRefreshAnimation()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initListener() {
        binding.frHead.clickNoRepeat {
            checkPermission()
        }
        binding.btGirl.clickNoRepeat {
            viewModel.updateSex(2)
            binding.btGirl.isChecked = true
            binding.btBoy.isChecked = false
        }
        binding.btBoy.clickNoRepeat {
            viewModel.updateSex(1)
            binding.btGirl.isChecked = false
            binding.btBoy.isChecked = true
        }
        binding.viewGenerate.clickNoRepeat {
            viewModel.generateNick()
            startRefreshAnimation()
        }
        binding.etNick.onAfterTextChanged { editable ->
            binding.tvNickLengthCount.text = "${editable?.length ?: 0}/${AppConstants.userNicknameLengthLimit}"
            viewModel.updateNickName(editable.toString())
        }
        binding.etIntroduce.onAfterTextChanged { editable ->
            binding.tvIntroduceCount.text = "${editable?.length ?: 0}/${AppConstants.userIntroduceLengthLimit}"
            viewModel.updateIntroduce(editable.toString())
        }
        binding.btnFinish.clickNoRepeat {
            checkUpdateOrJump()
        }
        binding.btnSave.clickNoRepeat {
            checkUpdateOrJump()
        }
    }

    private fun checkPermission() {
        activity?.let {
            // Apps targeting Android 13 (TIRAMISU) or later need READ_MEDIA_IMAGES, while older
            // targets use READ_EXTERNAL_STORAGE; on denial only a toast is shown.
            val readPermission = if (it.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.TIRAMISU) {
                Manifest.permission.READ_MEDIA_IMAGES
            } else {
                Manifest.permission.READ_EXTERNAL_STORAGE
            }
            RequestPermission.requestPermission(it,
                readPermission,
                { goPictureSelector() },
                { showToast("需要相关权限才能选择图片，请确保授权后再次使用") })
        }
    }

    private fun goPictureSelector() {
        activity?.let { context ->
            PicSelectorUtils.choosePhotoOriginal(context, object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    result?.let { images ->
                        images.firstOrNull()?.realPath?.let {
                            viewModel.updateAvatarPath(it)
                            ImageLoadUtil.loadImage(context, it, binding.ivUserAvatar)
                        }
                    }
                }

                override fun onCancel() {}
            })
        }
    }

    private fun startRefreshAnimation() {
        // Turns the icon from 0 to 360 degrees every 300 ms and repeats without end until
        // stopRefreshAnimation cancels it.
        refreshAnimator = ObjectAnimator.ofFloat(binding.ivRefresh,
            "rotation",
            0f,
            360f).apply {
            duration = 300
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
        }
        refreshAnimator?.start()
    }

    private fun stopRefreshAnimation() {
        // Waits 300 ms, one full turn, before cancelling, then sets the rotation back to 0 so the
        // icon ends upright.
        binding.ivRefresh.postDelayed({
            refreshAnimator?.cancel()
            binding.ivRefresh.rotation = 0f
        }, 300L)
    }

    private fun checkUpdateOrJump() {
        // Validation runs first; with no change reported by checkChange, nothing is submitted and
        // the user goes straight to ChatActivity.
        if (checkInputInfo().not()) return
        if (viewModel.checkChange()) {
            viewModel.checkAndUpdate()
        } else {
            activity?.let { context ->
                ChatActivity.startActivity(context)
            }
        }
    }

    private fun checkInputInfo(): Boolean {
        // If modifyUserInfo has no value, all checks are skipped and the method returns true. An
        // avatar counts as present if there is either a non-blank profileUrl or a local temp path.
        // The introduction is required only in modify mode, when from is not 0.
        viewModel.modifyUserInfo.value?.run {
            if (profileUrl.isNullOrBlank() && viewModel.tempAvatarLocalPath.isNullOrEmpty()) {
                showToast("请上传头像")
                return false
            }
            if (sex != 2 && sex != 1) {
                showToast("请选择性别")
                return false
            }
            if (nickName.isNullOrEmpty()) {
                showToast("请输入昵称")
                return false
            }
            if (viewModel.from != 0 && introduce.isNullOrEmpty()) {
                showToast("请输入自我介绍内容")
                return false
            }
        }
        return true
    }
}
