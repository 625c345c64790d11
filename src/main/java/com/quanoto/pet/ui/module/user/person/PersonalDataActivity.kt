/*
 * Shows and edits the user's profile: nickname, introduction, sex and avatar. start() puts an
 * optional user JSON and an entry code into the intent. initView parses them and hands them to
 * viewModel.initUserData. initListener collects the uiState, user and formData flows into the
 * views, and wires clicks and text watchers that push each edit back to the view model. Saving
 * goes through viewModel.updateUserInfo. The entry code (fromInit) decides whether success opens
 * the chat screen or returns a result and finishes, and it also shapes how back presses are
 * handled.
 */
package com.quanoto.pet.ui.module.user.person

import android.Manifest
import android.annotation.SuppressLint
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import androidx.activity.OnBackPressedCallback
import com.bumptech.glide.Glide
import com.quanoto.baselib.Logger
import com.quanoto.pet.R
import com.quanoto.pet.bean.setting.global.AppConstants
import com.quanoto.pet.databinding.ActivityPersonalDataBinding
import com.quanoto.pet.deps.pic_selector.PicSelectorUtils
import com.quanoto.pet.deps.service.model.response.UserInfo
import com.quanoto.pet.infra.common.kts.toJson
import com.quanoto.pet.infra.common.utils.Json
import com.quanoto.pet.infra.event.bus.postEvent
import com.quanoto.pet.infra.log.KLLog
import com.quanoto.pet.infra.permissions.RequestPermission
import com.quanoto.pet.ui.base.BaseActivity
import com.quanoto.pet.ui.common.extension.launchAndCollectInStartedState
import com.quanoto.pet.ui.common.extension.onAfterTextChanged
import com.quanoto.pet.ui.module.chat.ChatActivity
import com.quanoto.pet.util.ToastUtils
import com.quanoto.pet.widdget.dialog.common.LoadingHelper
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import inputfilter.EmojiInputFilter
import inputfilter.LengthInputFilter

@SuppressLint("CheckResult")
class PersonalDataActivity : BaseActivity<PersonalDataViewModel, ActivityPersonalDataBinding>() {

    /**
     * Spins the refresh icon while a nickname is being generated. It is started by the generate
     * click, stopped after a later uiState emission, and dropped in onStop.
     */
    private var refreshAnimator: ObjectAnimator? = null
    /**
     * Stays 0 when the intent has no KEY_FROM_CODE extra. initView reads it before the listeners
     * and back handlers can use it.
     */
    var fromInit = 0

    // 监听返回键
    private val callback = object : OnBackPressedCallback(true) {
        // The callback is enabled, so this handler receives the press. Only fromInit == 1 closes
        // the screen; with any other value this handler does nothing.
        override fun handleOnBackPressed() {
            if (fromInit == 1) {
                finish()
            }
        }
    }

    companion object {
        const val KEY_USER = "key_user"
        const val KEY_FROM_CODE = "key_from_code"

        /**
         * Both extras are optional. A null user means initView skips initUserData, and a null
         * fromInit is later read as 0.
         */
        fun start(context: Context, user: UserInfo? = null, fromInit: Int? = null) {
            val intent = Intent(context, PersonalDataActivity::class.java).apply {
                fromInit?.let { putExtra(KEY_FROM_CODE, it) }
                user?.let { putExtra(KEY_USER, it.toJson()) }
            }
            context.startActivity(intent)
        }
    }

    private val limitNickLength = AppConstants.getUserNicknameLengthLimit()
    private val limitIntroduceLength = 20

    // 检查存储权限
    private fun checkPermission() {
        // Apps targeting API 33 or higher ask for READ_MEDIA_IMAGES, older targets ask for
        // READ_EXTERNAL_STORAGE. A grant opens the picker; a denial only shows a toast.
        RequestPermission.requestPermission(
            this,
            if (applicationInfo.targetSdkVersion >= Build.VERSION_CODES.TIRAMISU)
                Manifest.permission.READ_MEDIA_IMAGES
            else
                Manifest.permission.READ_EXTERNAL_STORAGE,
            {
                selectImage()
            },
            {
                showToast("需要相关权限才能选择图片，请确保授权后再次使用")
            }
        )
    }

    // 选择图片
    private fun selectImage() {
        PicSelectorUtils.choosePhoto(this, object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>?) {
                // Only the first picked item's realPath is uploaded. A null result, an empty list
                // or a null path leaves the avatar untouched.
                result?.firstOrNull()?.realPath?.let { path ->
                    viewModel.uploadUserAvatar(path)
                }
            }

            override fun onCancel() {
                // 用户取消选择
            }
        })
    }

    // 初始化点击监听
    private fun setupClickListeners() {
        binding?.run {
            // The sex codes are 2 for girl and 1 for boy, the same values updateFormDisplay
            // checks.
            btGirl.setOnClickListener { viewModel.updateSex(2) }
            btBoy.setOnClickListener { viewModel.updateSex(1) }
            frameHead.setOnClickListener { checkPermission() }
            buttonFinish.setOnClickListener { handleFinishClick() }
            buttonSave.setOnClickListener { updateUserInfo() }
            viewGenerate.setOnClickListener {
                // The spin starts right away and keeps going until the uiState collector schedules
                // stopRefreshAnimation.
                viewModel.generateNick()
                startRefreshAnimation()
            }
            tvFinishLatter.setOnClickListener { navigateToChat() }
        }
    }

    // 初始化监听
    private fun setupTextWatchers() {
        binding.run {
            // Every text change is forwarded. updateFormDisplay skips setText when the text
            // already matches, so this watcher does not loop.
            etNick.onAfterTextChanged { viewModel.updateNickName(it?.toString()) }
            etIntroduce.onAfterTextChanged { viewModel.updateIntroduce(it?.toString()) }
        }
    }

    /**
     * 处理完成按钮的点击逻辑
     * 如果有数据改变，先保存再跳转；如果没有改变，直接跳转
     */
    private fun handleFinishClick() {
        if (viewModel.hasDataChanged()) {
            updateUserInfo()
        } else {
            navigateToChat()
        }
    }

    private fun navigateToChat() {
        // Navigation happens only once a user has been loaded; the user object itself is not
        // passed to ChatActivity.
        viewModel.user.value?.let {
            ChatActivity.startActivity(this)
        }
    }

    // 开始刷新动画
    private fun startRefreshAnimation() {
        // One full turn every 300 ms, repeating until cancelled.
        refreshAnimator = ObjectAnimator.ofFloat(binding.ivRefresh, "rotation", 0f, 360f).apply {
            duration = 300L
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.RESTART
            start()
        }
    }

    // 停止刷新动画
    private fun stopRefreshAnimation() {
        // Cancelling waits 300 ms, one full turn, and then resets rotation to 0 so the icon rests
        // upright. This runs after every uiState emission, not only after nickname generation.
        binding.ivRefresh.postDelayed({
            refreshAnimator?.cancel()
            binding.ivRefresh.rotation = 0f
        }, 300L)
    }

    override fun enableTitleBar(): Boolean = false

    override fun initView() {
        super.initView()
        onBackPressedDispatcher.addCallback(callback)
        // Read before initUserData so the view model receives the same entry code.
        fromInit = intent.getIntExtra(KEY_FROM_CODE, 0)
        val userJson = intent.getStringExtra(KEY_USER)

        // 传递参数给 ViewModel
        userJson?.let {
            val user = Json.fromJson(it, UserInfo::class.java)
            viewModel.initUserData(fromInit, user)
        }

        binding?.run {
            // Emoji are filtered out. The nickname is capped at the configured limit and the
            // introduction at 20, the same limits the counters in updateFormDisplay show.
            etNick.filters = arrayOf(EmojiInputFilter(), LengthInputFilter(limitNickLength))
            etIntroduce.filters =
                arrayOf(EmojiInputFilter(), LengthInputFilter(limitIntroduceLength))
        }
    }

    override fun onBackEvent() {
        super.onBackEvent()
        // When opened with code 0, going back leads to the chat screen.
        if (fromInit == 0) {
            navigateToChat()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        callback.remove() // 移除监听
    }

    override fun onStop() {
        super.onStop()
        // Cleared on stop. A pending delayed stop still runs, but it only touches the nullable
        // reference and the rotation.
        refreshAnimator?.cancel()
        refreshAnimator = null
    }

    override fun initListener() {
        super.initListener()
        // Each state update refreshes the button containers, the loading dialog and any error,
        // then schedules the spin to stop.
        launchAndCollectInStartedState(viewModel.uiState) { state ->
            updateUI(state)
            stopRefreshAnimation()
        }

        launchAndCollectInStartedState(viewModel.user) { user ->
            user?.let { updateUserDisplay(it) }
        }

        launchAndCollectInStartedState(viewModel.formData) { formData ->
            updateFormDisplay(formData)
        }
        // 初始化点击监听
        setupClickListeners()
        setupTextWatchers()
    }

    private fun updateUI(state: PersonalDataUiState) {
        // 更新按钮容器的可见性
        binding?.llButtonContainerInit?.visibility =
            if (state.showInitButtons) View.VISIBLE else View.GONE

        // Exactly which container shows, initial-setup or modify, is decided by the two flags in
        // the state.
        binding.llButtonContainerModify?.visibility =
            if (state.showModifyButtons) View.VISIBLE else View.GONE
        // 控制 LoadingHelper 显示
        if (state.isUpdating) {
            LoadingHelper.show(this)
        } else {
            LoadingHelper.hide()
        }
        // 显示错误信息
        state.error?.let {
            // The error is cleared after the toast, so collecting the same state again does not
            // repeat it.
            ToastUtils.showShort(this@PersonalDataActivity, it)
            viewModel.clearError()
        }
    }

    // 更新用户显示
    private fun updateUserDisplay(user: UserInfo) {
        KLLog.d("updateUserDisplay:-----${user.toJson()}")
        // A null or empty URL falls back to the bundled boy-head drawable.
        if (user.userProfileUrl.isNullOrEmpty()) {
            Logger.debug(
                "personal -avatar u1 u1 local", "APP_LOGGER"
            )
            Glide.with(this)
                .load(R.drawable.icon_head_gender_boy)
                .into(binding.ivUserAvatar)
        } else {
            KLLog.d("personal -avatar u2 u2" + user.userProfileUrl)
            Glide.with(this)
                .load(user.userProfileUrl)
                .into(binding.ivUserAvatar)
        }
        // Only the introduction is set from the user here; the nickname comes from formData.
        binding?.etIntroduce?.setText(user.introduce)
    }

    private fun updateFormDisplay(formData: PersonalFormData) {
        binding.run {
            // 更新 EditText - 避免循环更新
            if (etNick.text.toString() != formData.nickName) {
                etNick.setText(formData.nickName)
            }
            //更新计数
            tvNickLengthCount.text = "${formData.nickName.length}/${limitNickLength}"
            // The counters show the current length against the limit; for example, a 3-character
            // nickname with a limit of 10 reads "3/10".
            tvIntroduceCount.text = "${formData.introduce.length}/${limitIntroduceLength}"
            // 更新性别选择
            when (formData.sex) {
                // Any other sex value leaves both buttons as they were.
                1 -> {
                    btBoy.isChecked = true
                    btGirl.isChecked = false
                }

                2 -> {
                    btGirl.isChecked = true
                    btBoy.isChecked = false
                }
            }
            //更新图片
            if (formData.avatarUrl.isNotEmpty()) {
                // A non-empty form avatar overrides the image set by updateUserDisplay.
                KLLog.d(
                    "personal -avatar " + "${formData.avatarUrl}"
                )
                Glide.with(this@PersonalDataActivity)
                    .load(formData.avatarUrl)
                    .into(ivUserAvatar)
            }

        }

    }

    // 更新用户信息
    private fun updateUserInfo() {
        // The callback receives either Success or Error and acts on it here.
        viewModel.updateUserInfo { result ->
            when (result) {
                is UpdateResult.Success -> {
                    // The branch reads fromInit from uiState, not from this activity's field.
                    if (viewModel.uiState.value.fromInit == 0) {
                        navigateToChat()
                    } else {
                        "UPDATE_USER_INFO".postEvent()
                        // Opened with a non-zero code: post the UPDATE_USER_INFO event, report
                        // success, return RESULT_OK with an empty intent and close.
                        ToastUtils.showShort(this@PersonalDataActivity, "修改成功")
                        setResult(RESULT_OK, Intent())
                        finish()
                    }
                }

                is UpdateResult.Error -> {
                    // On failure the message is shown and the screen stays open.
                    ToastUtils.showShort(this@PersonalDataActivity, result.message)
                }
            }

        }
    }
}
