/*
 * Runs the pet chat screen: a RecyclerView list fed by ChatAdapter, a bottom area that switches
 * between text input and voice recording, and buttons for the camera, the album, pet voice
 * recognition and pet training. Outgoing content goes to the view model's make*Message methods,
 * while new and updated rows arrive as event-bus events handled in onEvent, and history and
 * prompts arrive through LiveData observers. On creation, checkShowDialogStep is seeded with 1 or
 * 2, and its observer then walks a chain of startup dialogs: the guide, the reminder or version
 * check, the update dialog, the notification request and the check-in dialog. While
 * viewModel.showStop is true an answer is treated as in progress, and messagesInProcess blocks new
 * sends.
 */
package com.quanoto.pet.ui.module.chat

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.app.SharedElementCallback
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.antonkarpenko.ffmpegkit.FFmpegKit
import com.antonkarpenko.ffmpegkit.ReturnCode
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.teltevex.guide.core.Builder
import com.teltevex.guide.core.Controller
import com.teltevex.guide.listener.OnGuideChangedListener
import com.teltevex.guide.model.GuidePage
import com.teltevex.guide.model.HighLight
import com.teltevex.guide.model.RelativeGuide
import com.teltevex.guide.util.ScreenUtils
import com.quanoto.pet.R
import com.quanoto.pet.bean.chat.MessageItem
import com.quanoto.pet.bean.chat.MsgStatus
import com.quanoto.pet.bean.chat.UIType
import com.quanoto.pet.bean.chat.im.Scheme
import com.quanoto.pet.bean.setting.QuanoToConstants
import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.common.kts.launchAndCollectInStartedState
import com.quanoto.pet.common.kts.statusBarTransparent
import com.quanoto.pet.databinding.ActivityChatBinding
import com.quanoto.pet.deps.pic_selector.PicSelectorUtils
import com.quanoto.pet.deps.service.model.response.AppVersionInfo
import com.quanoto.pet.deps.service.model.response.PetInfo
import com.quanoto.pet.deps.service.model.response.SignConfigAndState
import com.quanoto.pet.helper.NotificationHelper
import com.quanoto.pet.infra.base.ui.components.dialog.KLAlertDialog
import com.quanoto.pet.infra.base.ui.components.roundedimageview.RoundedImageView
import com.quanoto.pet.infra.base.ui.toast.KLCustomToast
import com.quanoto.pet.infra.common.App
import com.quanoto.pet.infra.common.kts.clickNoRepeat
import com.quanoto.pet.infra.common.kts.gone
import com.quanoto.pet.infra.common.kts.onAfterTextChanged
import com.quanoto.pet.infra.common.kts.scrollToBottom
import com.quanoto.pet.infra.common.kts.toJson
import com.quanoto.pet.infra.common.kts.visible
import com.quanoto.pet.infra.common.utils.KLDownloadManager
import com.quanoto.pet.infra.common.utils.KLDownloadManagerListener
import com.quanoto.pet.infra.common.utils.dp2px
import com.quanoto.pet.infra.event.bus.EventObtain
import com.quanoto.pet.infra.glide.ImageLoadUtil
import com.quanoto.pet.infra.log.KLLog
import com.quanoto.pet.infra.permissions.RequestPermission
import com.quanoto.pet.infra.storage.sp.AppSp
import com.quanoto.pet.module.community.circle.push.PushPostActivity
import com.quanoto.pet.module.community.entrance.CommunityEntranceActivity
import com.quanoto.pet.module.community.training.PetTrainingActivity
import com.quanoto.pet.module.conversation.list.ConversationPetListActivity
import com.quanoto.pet.module.pet.info.PetInfoActivity
import com.quanoto.pet.module.photo.take.CustomTakePhotoActivity
import com.quanoto.pet.module.preview.PreviewImagesActivity
import com.quanoto.pet.module.settings.feedback.HelpFeedbackActivity
import com.quanoto.pet.module.user.home.UserHomePageActivity
import com.quanoto.pet.sdk.umeng.UmengInitHelper
import com.quanoto.pet.third.media.exo.ExoPlayerManager
import com.quanoto.pet.ui.base.BaseActivity
import com.quanoto.pet.util.ClickUtils
import com.quanoto.pet.util.MessageHelper
import com.quanoto.pet.util.down.DownloadProgress
import com.quanoto.pet.util.file.FileUtils
import com.quanoto.pet.widdget.dialog.CheckInDialog
import com.quanoto.pet.widdget.dialog.DialogBaseSelectCallback
import com.quanoto.pet.widdget.dialog.RecordPetVoiceDialog
import com.quanoto.pet.widdget.dialog.UpdateVersionDialog
import com.quanoto.pet.widdget.dialog.VoiceChooseDialog
import com.quanoto.pet.widdget.dialog.common.LoadingHelper
import com.quanoto.pet.widdget.dialog.share.ShareBottomSheetDialog
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import java.io.File
import kotlinx.coroutines.launch
import unnamed.SocketMessageEvent

/**
 * The generic arguments make the base class expose a ChatViewModel2 as viewModel and an
 * ActivityChatBinding as binding, and every method below works through these two.
 */
class ChatActivity : BaseActivity<ChatViewModel2, ActivityChatBinding>() {

    companion object {

        /**
         * Builds a bare intent with no extras, because nothing in this activity reads intent
         * extras.
         */
        fun startActivity(context: Context) {
            val intent = Intent(context, ChatActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Set to true while the user drags the list and back to false when scrolling goes idle; while
     * it is true, the showStop observer and handleScrollAfterDataUpdate do not auto-scroll.
     */
    private var isUserScrolling = false
    /**
     * Holds the exact observer instance added to the process lifecycle, so that onDestroy can
     * remove that same object.
     */
    private var processLifecycleObserver: DefaultLifecycleObserver? = null
    /**
     * Assigned in initView; any access before that assignment throws
     * UninitializedPropertyAccessException, and the item download clicks and observeDownload all
     * depend on it.
     */
    lateinit var downLoadViewModel: DownloadViewModel
    /**
     * Kept so that the checkInResult observer can tell the open dialog to refresh after a check-in
     * succeeds.
     */
    var mCheckInDialog: CheckInDialog? = null
    /**
     * Assigned only when the pet voice button opens the chooser; until then, reading it throws
     * because it is lateinit.
     */
    lateinit var voiceChooseDialog: VoiceChooseDialog
    /**
     * Consumed by the first onNewIntent call, which only clears the flag; every later call reloads
     * the data.
     */
    private var isFirstLaunch = true

    // 输入框最大输入字数
    val maxInputLength = 20

    /**
     * updatePetUi writes the pet name here, and the observer in initView copies it into tvName.
     */
    private val nickName = MutableLiveData<String>()

    // 确保在合适的时候检查是否需要滚动
    var shouldScrollToBottom = true

    // 大图预览时共享元素对应的图片
    var mPreViewIvImg: ImageView? = null

    /**
     * Views listed here are left out of the base class's keyboard hiding, which
     * enableHideSoftKeyboard turns on.
     */
    override fun getNoHideKeyboardViews(): List<View> {
        return listOf<View>(binding.ivSend, binding.ivCameraCollapse, binding.ivChangeRecord, binding.ivChangeInput)
    }

    override fun enableHideSoftKeyboard(): Boolean {
        return true
    }

    override fun enableTitleBar(): Boolean {
        return false
    }

    /**
     * Built on first use with the account's user info as it is then, and with no synchronization
     * because it is touched only on the main thread; updatePetUi pushes newer user info into it
     * later.
     */
    private val chatAdapter: ChatAdapter by lazy(LazyThreadSafetyMode.NONE) {
        ChatAdapter(AccountManager.getUserInfo())
    }

    /**
     * Registered as a property initializer so that registration happens before the activity is
     * started, as the Activity Result API requires; any result other than RESULT_OK is ignored.
     */
    private val takePhotoLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            val filePath = data?.getStringExtra("media_path")
            val mediaWidth = data?.getIntExtra("media_width", 0) ?: 0
            val mediaHeight = data?.getIntExtra("media_height", 0) ?: 0
            // A missing duration extra becomes 0, and handleCapturedMedia treats a duration of 0
            // as a photo rather than a video.
            val mediaDuration = data?.getLongExtra("media_duration", 0) ?: 0

            // 收到图片或视频消息
            if (filePath != null) {
                // A null media_path drops the result silently, even when the result code was OK.
                handleCapturedMedia(filePath, mediaWidth, mediaHeight, mediaDuration)
            }
        }
    }


    /**
     * Creates the download view model, binds the pet name LiveData to the title, and picks the AI
     * disclaimer text according to the distribution channel.
     */
    override fun initView() {
        super.initView()

        downLoadViewModel = DownloadViewModel()

        nickName.observe(this@ChatActivity) { item ->
            binding.tvName.text = item
        }
        KLLog.d("initView   UMENG_CHANNEL:---" + App._channel)
        // Exactly one channel string gets the longer "for recreation only" wording, and every
        // other channel, including an unset one, gets the short version.
        binding.tvFromAiTips.setText(
            if ("huawei" == App._channel) R.string.content_is_generated_by_ai_and_only_for_recreation else R.string.content_is_generated_by_ai
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Logs the saved state before super.onCreate, so a recreation after a configuration change
        // or process death can be told apart from a fresh start.
        KLLog.d("聊天服务：-----------onCreate, savedInstanceState=${if (savedInstanceState != null) savedInstanceState.toJson() else null}")
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate because it reads binding.clTitle, which has to exist by then.
        immersionBar()
        // 加载用户信息
        initData()
        // 检测弹窗流程
        if (!AppSp.showedGuideMask) {
            // 首次弹出新用户引导
            binding.root.post {
                // Step 1 is posted so that it runs after the first layout pass; the guide
                // highlights cardViewRecord, ivMenu and ivCommunity and needs their measured
                // bounds.
                viewModel.checkShowDialogStep.value = 1
            }
        } else {
            // 直接进入后续检测
            viewModel.checkShowDialogStep.value = 2
        }
    }


    private fun addScrollListener() {
        binding.rvChat.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // Only the idle and dragging states are handled; SCROLL_STATE_SETTLING from a
                // fling changes neither flag.
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // 滚动停止时检查是否接近底部
                        isUserScrolling = false
                        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                        // Example: with 20 items and the last visible position at 17, 20 - 17 = 3,
                        // so auto-scroll is re-enabled; with the last visible position at 15, the
                        // gap is 5 and shouldScrollToBottom stays false.
                        val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                        val totalItemCount = chatAdapter.itemCount

                        // 如果接近底部（距离底部3个item以内）
                        if (totalItemCount - lastVisiblePosition <= 3) {
                            shouldScrollToBottom = true
                        }
                    }

                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        // 用户正在拖动
                        isUserScrolling = true
                        // Any drag turns auto-scroll off until the list settles within three items
                        // of the end or a send sets the flag again.
                        shouldScrollToBottom = false
                    }
                }
            }
        })
    }

    private fun initRecordListener() {

        // The helper is not stored; it stays alive through the touch listener it installs and
        // through the showStop observer below. Recordings are sent with fromDialog set to false.
        VoiceRecordHelper(
            this@ChatActivity, binding,
            { file, length ->
                KLLog.d("com.quanoto.pet.ui.module.chat.VoiceRecordHelper helper ${file?.path} length $length", "ChatActivity")
                checkSendAudioMessage(false, file, length)
            }, {

            }, false).apply {
            viewModel.showStop.observe(this@ChatActivity) {
                // Recording cannot send while an answer is streaming, so audio does not interleave
                // with an unfinished reply.
                enableSend = !it

            }
            setupTouchListener()
        }
    }

    /**
     * Shared send path for hold-to-talk (fromDialog false) and the pet voice dialog (fromDialog
     * true). It does nothing while an answer is in progress or when no file came back.
     */
    private fun checkSendAudioMessage(fromDialog: Boolean = false, audio: File?, duration: Long) {
        if (messagesInProcess()) return

        if (audio == null) return

        // Set before the message is created so that an ADD_ITEM_MSG event arriving for it scrolls
        // the list down.
        shouldScrollToBottom = true

        viewModel.makeAudioMessage(fromDialog, audio, duration)

        // The 100 ms delay comes on top of forceScrollToBottom's own 300 ms, so the list scrolls
        // about 400 ms after the send.
        binding.rvChat.postDelayed({
            forceScrollToBottom()
        }, 100)
    }


    @SuppressLint("SetTextI18n")
    private fun pageClickListener() {
        binding.apply {
            // Pull-to-refresh and load-more are both turned off on the refresh layout; older
            // history is requested through the adapter's onLoadMore callback instead.
            refreshLayout.setEnableRefresh(false)
            refreshLayout.setEnableLoadMore(false)

            //去社区
            ivCommunity.clickNoRepeat {
                CommunityEntranceActivity.start(this@ChatActivity)
                UmengInitHelper.onEvent(App.getContext(), "petchat_community_click")
            }

            //宠物声音
            with(ClickUtils) {
                btChatSetPetVoice.setSingleClickListener {
                    // When the sound list is null or empty, the tap only starts a fetch and no
                    // dialog opens; the user has to tap again after the list arrives.
                    val list = viewModel.petSoundList.value
                    if (list == null || list.isEmpty()) {
                        viewModel.getPetSoundList()
                    } else {
                        val dialog = VoiceChooseDialog(viewModel)
                        dialog.setSelectCallback(object : DialogBaseSelectCallback<Int> { override fun onSelected(item: Int) {
                            // The dialog closes when the update job completes for any reason,
                            // because invokeOnCompletion also runs on failure or cancellation;
                            // dismissAllowingStateLoss avoids a crash if this happens after state
                            // is saved.
                            viewModel.updatePetSound(this@ChatActivity).invokeOnCompletion {
                                dialog.dismissAllowingStateLoss()
                            }
                        } })
                        voiceChooseDialog = dialog
                        // The same tag is used every time, so the fragment manager can hold more
                        // than one chooser if the button is tapped again before the first one
                        // closes.
                        voiceChooseDialog.show(supportFragmentManager, "VoiceChooseDialog")
                    }

                }
            }

            //显示录音区域
            ivChangeRecord.setOnClickListener {
                hideInputArea()
            }

            //显示输入框
            ivChangeInput.setOnClickListener {
                showInputArea()
            }

            // An empty field swaps back to the camera button; a non-empty one shows send and a
            // counter. Example: typing "abc" gives "3/20". The counter is not refreshed when the
            // text becomes empty, because its container is hidden then.
            et.onAfterTextChanged { editable ->
                if (editable.isNullOrEmpty()) {
                    showCameraButton()
                } else {
                    showSendButton()
                    tvCount.text = "${editable.length}/$maxInputLength"
                }
            }

            //菜单：会话宠物列表
            ivMenu.setOnClickListener {
                ConversationPetListActivity.start(this@ChatActivity)
            }

            //宠物声音识别
            llPetVoiceRecognition.clickNoRepeat {
                // Recording, album, camera and send all check messagesInProcess first, so nothing
                // new is queued while a reply is streaming.
                if (!messagesInProcess()) {
                    checkAudioPermissionAndRecord()
                }
            }

            //打开相册
            llOpenAlbum.clickNoRepeat {
                if (!messagesInProcess()) {
                    checkMediaPermissionAndSelectPic()
                    UmengInitHelper.onEvent(App.getContext(), "petchat_album_click")
                }

            }

            //宠物训练
            llPetTraining.clickNoRepeat {
                val userInfo = AccountManager.getUserInfo()
                // When there is no user info or no pet type, the pet type falls back to 1.
                val petType = userInfo?.petType ?: 1
                PetTrainingActivity.start(this@ChatActivity, 1, petType)
                UmengInitHelper.onEvent(App.getContext(), "petchat_training_click")
            }

            // All three camera buttons go through the same permission check and launcher, so a
            // capture from any of them ends in takePhotoLauncher's callback.
            ivCameraRecord.setOnClickListener {
                if (messagesInProcess()) return@setOnClickListener
                checkCameraPermissionAndTakePhoto()
                UmengInitHelper.onEvent(App.getContext(), "petchat_phototaking_click")
            }

            ivCameraExpand.setOnClickListener {
                if (messagesInProcess()) return@setOnClickListener

                checkCameraPermissionAndTakePhoto()
            }

            ivCameraCollapse.setOnClickListener {
                if (messagesInProcess()) return@setOnClickListener

                checkCameraPermissionAndTakePhoto()
            }
            //发送
            ivSend.setOnClickListener {
                if (messagesInProcess()) return@setOnClickListener
                KLLog.d("Clicked ivSend ID: ${it?.id}", "chatActivity")
                // The check is isNotEmpty, so text made only of spaces is still sent as it is.
                val input = binding.et.text.toString()
                if (input.isNotEmpty()) {
                    shouldScrollToBottom = true
                    viewModel.makeTextMessage(input)
                    // The field is cleared after the message is created, which makes the text
                    // watcher switch back to the camera button.
                    binding.et.text?.clear()
                    binding.et.clearFocus()

                    binding.rvChat.postDelayed({
                        forceScrollToBottom()
                    }, 100)
                }

            }

        }
    }

    private fun checkAudioPermissionAndRecord() {
        // The granted callback gets a Boolean and opens the dialog only when it is true; a denial
        // shows a toast instead.
        RequestPermission.requestPermission(this@ChatActivity, Manifest.permission.RECORD_AUDIO, {
            if (it) {
                showRecordPetVoiceDialog()
            }
        }, {
            KLCustomToast.showToast("需要相关权限才能录制，请确保授权后再次使用")
        })
    }

    private fun showRecordPetVoiceDialog() {
        // The dialog returns a recorded file and a seconds value, which is passed on as the
        // duration with fromDialog set to true.
        val audioPetVoiceDialog = RecordPetVoiceDialog { pcmFile, voiceSeconds ->
            checkSendAudioMessage(true, pcmFile, voiceSeconds)
        }
        audioPetVoiceDialog.showDialog(supportFragmentManager)
    }

    private fun checkCameraPermissionAndTakePhoto() {
        RequestPermission.requestPermission(this@ChatActivity, Manifest.permission.CAMERA, {
            // Only the camera permission is requested here; whether to take a photo or a video is
            // decided inside CustomTakePhotoActivity, and the outcome comes back through its
            // result extras.
            takePhotoLauncher.launch(Intent(this@ChatActivity, CustomTakePhotoActivity::class.java))
        }, {
            KLCustomToast.showToast("需要相关权限才能拍照或录制，请确保授权后再次使用")
        })
    }

    private fun checkMediaPermissionAndSelectPic() {
        // The choice depends on the app's targetSdkVersion, not the device's SDK level: targeting
        // 33 or higher asks for READ_MEDIA_IMAGES, and anything lower asks for
        // READ_EXTERNAL_STORAGE.
        val permission =
            if (applicationInfo.targetSdkVersion >= Build.VERSION_CODES.TIRAMISU) {
                Manifest.permission.READ_MEDIA_IMAGES // 视频也需要含有读权限
            } else {
                Manifest.permission.READ_EXTERNAL_STORAGE
            }
        RequestPermission.requestPermission(this@ChatActivity, permission, {
            // Only the first selected item is used; cancelling the picker does nothing.
            PicSelectorUtils.choosePhotoOrVideo(this@ChatActivity, object : OnResultCallbackListener<LocalMedia> { override fun onCancel() {}
                override fun onResult(mediaList: ArrayList<LocalMedia>) { mediaList.firstOrNull()?.let { media ->
                    KLLog.d("SingleChoose Media: ${media.realPath}")

                    // 处理选中的pic或Video
                    if (PictureMimeType.isHasImage(media.mimeType)) {
                        // Images and videos take the same view-model call, and the LocalMedia's
                        // mime type tells them apart later; any other mime type is dropped.
                        viewModel.makeImageVideoMessage(media)
                    } else if (PictureMimeType.isHasVideo(media.mimeType)) {
                        viewModel.makeImageVideoMessage(media)
                    }
                } }
            })
        }, {
            KLCustomToast.showToast("需要相关权限才能选择图片，请确保授权后再次使用")
        })
    }

    // 处理拍照或录制返回的媒体
    private fun handleCapturedMedia(filePath: String, width: Int, height: Int, duration: Long) {
        KLLog.d("拍照录制：----------回传信息 >>\n filePath：$filePath\n width：$width\n height：$height\n duration：$duration")
        // A positive duration means a video. For example, 3200 ms becomes a video/mp4 LocalMedia,
        // while 0 becomes an image/jpeg one with no duration set.
        if (duration > 0L) {
            val media = LocalMedia().apply {
                // path and realPath are both set to the same local file, since a camera capture
                // has no separate content URI.
                path = filePath
                realPath = filePath
                this.duration = duration
                this.width = width
                this.height = height
                mimeType = "video/mp4"
            }
            viewModel.makeImageVideoMessage(media)
            return
        }
        val media = LocalMedia().apply {
            path = filePath
            realPath = filePath
            this.width = width
            this.height = height
            mimeType = "image/jpeg"
        }
        viewModel.makeImageVideoMessage(media)
    }

    private fun getEmptyDataView(): View {
        return layoutInflater.inflate(R.layout.layout_chat_default, FrameLayout(this), false)
    }

    /**
     * The record card and the input card are always shown one at a time; hideInputArea and
     * showInputArea each set both of them.
     */
    private fun hideInputArea() {
        binding.cvInput.visibility = View.GONE
        binding.cardViewRecord.visibility = View.VISIBLE
        KLLog.d("ChatActivity------>>  展示录音区域")
    }

    private fun showInputArea() {
        binding.cvInput.visibility = View.VISIBLE
        binding.cardViewRecord.visibility = View.GONE
        KLLog.d("ChatActivity------>>  展示输入区域")
    }

    // 显示拍照过渡态
    private fun showCameraButton() {
        // The expanded right-hand group (send) and the collapsed camera icon are swapped as a
        // pair, and the text watcher decides which of the two is visible.
        binding.layoutChatBottomExpandRight.visibility = View.GONE
        binding.ivCameraCollapse.visibility = View.VISIBLE
    }

    // 显示发送状态
    private fun showSendButton() {
        binding.layoutChatBottomExpandRight.visibility = View.VISIBLE
        binding.ivCameraCollapse.visibility = View.GONE
    }

    /**
     * Child click handlers are registered by view id, and each one looks up the item by adapter
     * position at click time. The pet and user avatar handlers ignore the clicked row and always
     * open the current account's pet or user page, and the share handler casts the row to
     * MessageItem.
     */
    private fun listItemLister() {
        chatAdapter.addOnItemChildClickListener(R.id.iv_image) { adapter, imageView, position ->
            listItemLister_image(adapter, imageView, position)
        }
        chatAdapter.addOnItemChildClickListener(R.id.iv_download) { adapter, view, position ->
            listItemLister_download(adapter, view, position)
        }

        //重新发送
        chatAdapter.addOnItemChildClickListener(R.id.ll_resend) { adapter, view, position ->
            listItemLister_resend(adapter, view, position)
        }
        //去反馈
        chatAdapter.addOnItemChildClickListener(R.id.tv_feedback) { adapter, view, position ->
            HelpFeedbackActivity.start(this@ChatActivity)
        }

        // 分享
        chatAdapter.addOnItemChildClickListener(R.id.btn_share) { adapter, view, position ->
            showShareDialog(chatAdapter.getItem(position) as MessageItem)
        }

        //跳转宠物信息
        chatAdapter.addOnItemChildClickListener(R.id.iv_pet) { adapter, view, position ->
            AccountManager.getUserInfo()?.petId?.let { petId ->
                PetInfoActivity.start(this@ChatActivity, petId)
            }
        }

        //跳转到用户主页
        chatAdapter.addOnItemChildClickListener(R.id.iv_user) { adapter, view, position ->
            AccountManager.getUserInfo()?.userId?.let { userId ->
                UserHomePageActivity.start(this@ChatActivity, userId)
            }
        }

        //消息拉取
        chatAdapter.setAdapterListener(object : IAdapterListener {
            override fun onLoadMore() {
                // History comes back through the historyMessages observer, which only adds rows
                // when the list holds zero or one item.
                viewModel.fetchHistoryMessages()
            }
        })
    }

    private fun listItemLister_image(
        adapter: BaseQuickAdapter<*, *>, imageView: View, position: Int
    ) {
        // A null item at the clicked position, such as one removed after the click was queued,
        // ends the handler.
        val item = chatAdapter.getItem(position)
        if (item == null) return

        // Only sent images have a preview; received images do nothing here.
        if (item.uiType == UIType.TYPE_SEND_IMAGE) {
            // 图片点击大图预览
            KLLog.d("status  ${item.statusType}", tag)
            // The !! throws if a sent image row has no mediaObj; only a null filePath on an
            // existing mediaObj is skipped.
            val filePath = item.mediaObj!!.filePath
            if (filePath != null) {
                val paths = arrayListOf(filePath)
                // The local path serves as the transition name, so the preview activity has to use
                // the same string for its shared element.
                imageView.transitionName = filePath
                PreviewImagesActivity.startSharedElement(
                    this@ChatActivity, imageView, imageView.transitionName, paths.toJson(), 0
                )
                mPreViewIvImg = imageView as ImageView
                // On return, the exit callback clears the mapping the framework chose and maps
                // filePath back to this image view, so the shrink animation targets the thumbnail
                // that was tapped.
                ActivityCompat.setExitSharedElementCallback(
                    this@ChatActivity, object : SharedElementCallback() {
                        override fun onMapSharedElements(
                            names: MutableList<String?>?, sharedElements: MutableMap<String?, View?>?
                        ) {
                            super.onMapSharedElements(names, sharedElements)
                            if (sharedElements != null) {
                                sharedElements.clear()
                                sharedElements[filePath] = imageView
                            }
                        }
                    })
            }
        }
    }

    private fun listItemLister_download(
        adapter: BaseQuickAdapter<*, *>, view: View, position: Int
    ) {
        val item = chatAdapter.getItem(position)
        if (item != null) {
            // The row needs a remote URL; a row with only a local file gets no download.
            val videoUrl = item.mediaObj?.url
            if (videoUrl != null) {
                val fileName = FileUtils.generateName(item.type)
                val saveFilePath = FileUtils.getFilePath(item.type)

                // The loading dialog is hidden either when downloadResult emits or when the first
                // progress entry reports 0 total bytes.
                LoadingHelper.show(this@ChatActivity, getString(R.string.app_is_downloading))
                // The last argument is a tag passed through to the download view model unchanged.
                downLoadViewModel.startDownload(videoUrl, fileName, saveFilePath, "save_local")
            }
        }
    }

    private fun listItemLister_resend(
        adapter: BaseQuickAdapter<*, *>, view: View, position: Int
    ) {
        // Resending is blocked while another reply is in progress.
        if (messagesInProcess()) return
        val item = chatAdapter.getItem(position)
        if (item != null) {
            // The failed row is removed from the list before the item is handed back to the view
            // model.
            chatAdapter.removeAt(position)
            viewModel.sendMessageAgain(item)
        }
    }


    override fun initListener() {
        super.initListener()
        KLLog.d("ChatAc: initListener-------")
        // Turns on the adapter's state view (its empty or placeholder view).
        chatAdapter.isStateViewEnable = true
        pageClickListener()
        binding.rvChat.layoutManager = LinearLayoutManager(this)
        // The adapter is attached before the observers below are registered, so early emissions
        // reach a list that is already bound. The following line turns off change animations so
        // that in-place replacements from UPDATE_ITEM_MSG_STATUS redraw without a cross-fade.
        binding.rvChat.adapter = chatAdapter
        (binding.rvChat.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
        listItemLister()
        addScrollListener()
        initRecordListener()
        // Both observer groups use this activity as the lifecycle owner or run in its scope, so
        // they end when it is destroyed.
        observeDataChange()
        observeDownload()
    }

    private fun observeDataChange() {
        observeSocketEvents()

        observeOtherDataEvents()

        // This observer is tied to the process, not to the activity, so it is removed again in
        // this activity's onDestroy. Each onCreate adds its own observer.
        processLifecycleObserver = object : DefaultLifecycleObserver {

            // Left empty on purpose: only the destroy callback does any work.
            override fun onStop(owner: LifecycleOwner) {
                //窗口不可见
            }

            // Cancels the same HTTP requests and downloads that onDestroy cancels when the
            // activity finishes.
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)

                KLLog.d("聊天服务：------ProcessLifecycleOwner: onDestroy")
                // 取消所有HTTP请求
                viewModel.cancelAllRequest()
                // 取消所有下载任务
                downLoadViewModel.cancelAllDownloads()
            }
        }.also { ProcessLifecycleOwner.get().lifecycle.addObserver(it) }

        // Drives the startup dialog chain. Step 2 shows the reminder or starts the version check;
        // step 3 needs versionInfo and step 5 needs signConfigAndState, and each is skipped
        // silently when its value is null.
        viewModel.checkShowDialogStep.observe(this@ChatActivity) { step ->
            KLLog.d("checkShowDialogStep:----------${step}")
            when (step) {

                // 弹出新用户引导
                1 -> {
                    // Step 1 only shows the guide; when the guide is removed, the step 2 logic
                    // runs directly instead of going through this LiveData.
                    shownNewGuideDialog()
                }
                // 弹出宠物模式用户协议提醒弹窗
                2 -> {
                    // The reminder appears only for users who have not agreed yet, on one specific
                    // channel, and only while the review-state check in QuanoToConstants returns
                    // true. When it is shown, the version check is not started on this path.
                    if (!AppSp.petConvProtocolAgreed && App._channel == "huawei" && QuanoToConstants.huaweiReviewState()) {
                        showReminderDialog()
                    } else {
                        // checkNewVersion sits in the view model, which leads on to versionInfo
                        // and the later steps.
                        viewModel.checkNewVersion()
                    }
                }
                // 检测版本更新
                3 -> {
                    viewModel.versionInfo.value?.let {
                        showUpdateDialog(it)
                    }
                }
                // 弹出推送权限弹窗
                4 -> {
                    // Step 4 asks for notification permission; each of its outcomes ends in
                    // checkAndGetSignInData.
                    requestNotificationSwitch()
                }
                // 弹出签到弹窗
                5 -> {
                    viewModel.signConfigAndState.value?.let {
                        showCheckInDialog(it)
                    }
                }
            }
        }
    }

    /**
     * Both collectors run in lifecycleScope and are not tied to STARTED, so download progress and
     * results are handled even while the screen is in the background, until it is destroyed.
     */
    private fun observeDownload() {
        // 收集下载进度
        lifecycleScope.launch {
            // Only the values of the downloads map are forwarded, and updateDownloadList looks at
            // the first one only.
            downLoadViewModel.uiState.collect { downloadList ->
                updateDownloadList(downloadList.downloads.values.toList())
            }
        }

        // 收集下载结果
        lifecycleScope.launch {
            // Every download result hides the loading dialog, whether it succeeded or not; the
            // result itself is not inspected.
            downLoadViewModel.downloadResult.collect { result ->
                LoadingHelper.hide()
            }
        }
    }

    private fun observeSocketEvents() {
        launchAndCollectInStartedState(viewModel.socketEvent) {
            // A null socket event is ignored.
            it ?: return@launchAndCollectInStartedState

            // Connected, ErrorOccurred and Disconnected are only logged; only MessageReceived is
            // handed to showMessage.
            when (it) {
                is SocketMessageEvent.Connected -> {
                    KLLog.d("socket 已连接到服务器")
                }

                is SocketMessageEvent.MessageReceived -> {
                    showMessage(it.message)
                }

                is SocketMessageEvent.ErrorOccurred -> {
                    KLLog.d("socket 连接异常：" + it.error.message)
                }

                is SocketMessageEvent.Disconnected -> {
                    KLLog.d("socket 连接已断开")
                }
            }
        }
    }

    private fun observeOtherDataEvents() {
        // An empty or null prompt list changes nothing, so the empty-chat view stays visible.
        viewModel.recommendPrompt.observe(this) {
            if (!it.isNullOrEmpty()) {
                // Receiving prompts hides the empty view and shows the list, even when the list
                // has no other messages yet.
                binding.includeEmpty.clEmptyChatList.gone()
                binding.rvChat.visible()
                //构造默认问题集合
                val messageItem = MessageItem(
                    AccountManager.getUserInfo()?.userId ?: "",
                    AccountManager.getUserInfo()?.petId ?: "",
                    AccountManager.getUserInfo()?.petName ?: "",
                    0
                ).apply {
                    // The local id comes from the current user and pet ids, with an empty string
                    // for any that is missing.
                    uniqueId = MessageHelper.generatedLocalMsgId(
                        AccountManager.getUserInfo()?.userId ?: "",
                        AccountManager.getUserInfo()?.petId ?: ""
                    )
                    // The header is marked finished and of UIType.TYPE_HEADER, which the
                    // first-item checks here and in the history observer rely on.
                    statusType = MsgStatus.MSG_PROCESS_FINISH
                    uiType = UIType.TYPE_HEADER
                    // The number 0 in the constructor and localType 1 are passed as they are;
                    // their meaning is not defined in this class.
                    localType = 1
                }
                //构造问题列表
                val schemeList = ArrayList<Scheme>(it.size)
                for (prompt in it) {
                    // Each prompt turns into a Scheme with its numeric id as a string and its
                    // content as the label.
                    schemeList.add(Scheme(prompt.id.toString(), prompt.content))
                }
                messageItem.schemeList = schemeList
                //处理列表数据（未加载后：直接添加数据，已加载后：判断历史数据中有无ASKER（默认问题）的类型：有的话直接更新默认索引为ASKER类型的数据，没有的话插入一条默认问题）
                if (chatAdapter.items.isEmpty()) {
                    // The header always sits at index 0: on an empty list it is added, and later
                    // it replaces an existing header instead of adding a second one.
                    chatAdapter.add(messageItem)
                } else {
                    // The items are cast to MessageItem because the adapter's item type is only
                    // read as that class here.
                    val firstMessage = chatAdapter.items[0] as MessageItem
                    if (firstMessage.uiType == UIType.TYPE_HEADER) {
                        chatAdapter.set(0, messageItem)
                    } else {
                        // The list already has rows but no header, so the header is inserted in
                        // front of them.
                        chatAdapter.add(0, messageItem)
                    }
                }

            }
        }

        viewModel.historyMessages.observe(this) { messageList ->
            KLLog.d("fetchHistoryMessages: messageList消息列表 >> " + messageList.toJson())
            KLLog.d("fetchHistoryMessages: chatAdapter.itemCount >> ${chatAdapter.itemCount}")
            // History is taken only while the list is empty or holds just the header; any later
            // emission is ignored, so this path loads a single batch.
            if (chatAdapter.items.isEmpty() || chatAdapter.items.size == 1) {
                chatAdapter.addAll(messageList)
                KLLog.d("fetchHistoryMessages: submitList刷新消息列表")
                // historyCount is read after the add. Example: header plus 10 messages gives 11
                // against 10, so handleScrollAfterDataUpdate skips its extra scroll; an empty list
                // plus 10 gives 10 against 10, so it runs.
                val historyCount = chatAdapter.itemCount
                val newItemsCount = messageList.size
                // The 300 ms delay lets the new rows lay out before the scroll.
                binding.rvChat.postDelayed({
                    binding.rvChat.scrollToBottom()
                    handleScrollAfterDataUpdate(historyCount, newItemsCount, messageList.size)
                }, 300)
            }
        }

        // Every change of showStop, on or off, scrolls down unless the user is dragging, so a
        // streaming answer stays in view as it starts and ends.
        viewModel.showStop.observe(this) {
            KLLog.d("updateLastItem stop:  VISIBLE--$it", "updateLastItem")
            binding.ivStopAnswer.visibility = if (it == true) View.VISIBLE else View.GONE
            if (!isUserScrolling) {
                forceScrollToBottom()
            }
        }

        // Only a true result refreshes the dialog, and a null mCheckInDialog is skipped.
        viewModel.checkInResult.observe(this) {
            if (it == true) {
                mCheckInDialog?.updateCheckResult()
            }
        }

        // The stop button sends a stop to the IM side; the button hides itself once showStop turns
        // false.
        binding.ivStopAnswer.setOnClickListener {
            viewModel.sendImStop()
        }
    }

    private fun forceScrollToBottom() {
        // Sets the flag so that later ADD_ITEM_MSG events also follow the bottom.
        shouldScrollToBottom = true
        KLLog.d("updateLastItem forceScrollToBottom:  滚动到底部", "updateLastItem")
        // The 300 ms delay gives the adapter time to add and lay out the newest rows before
        // scrolling.
        binding.rvChat.postDelayed({
            binding.rvChat.scrollToBottom()
            KLLog.d("updateLastItem forceScrollToBottom:  滚动到底部1", "updateLastItem")
        }, 300)
    }

    override fun immersionBar() {
        // The title bar grows by the status bar height and keeps 44 dp of content below it.
        // Example: a 72 px status bar with 44 dp = 132 px at 3x density gives a height of 204 px.
        val statusBarHeight = ImmersionBar.getStatusBarHeight(this)
        // navHeight is only logged here.
        val navHeight = ImmersionBar.getNavigationBarHeight(this)
        KLLog.d("ChatActivity--------------------navHeight: ${navHeight}   isGestureMode:${ScreenUtils.isGestureNavigationEnabled(this)}")
        binding.clTitle.let {
            it.setPadding(0, statusBarHeight, 0, 0)
            it.layoutParams.height = 44.dp2px() + statusBarHeight
        }
        statusBarTransparent()
    }


    private fun initData() {
        // Resets the screen for the current pet: it refreshes the header UI, clears the rows,
        // resets the view model and requests prompts. It is called from onCreate, after the guide,
        // from onNewIntent and on a pet switch.
        updatePetUi()
        // Passing null empties the list, so the next prompt and history emissions start from an
        // empty list.
        chatAdapter.submitList(null)

        viewModel.setDefaults()

        // 显示默认的问题选项
        viewModel.getRecommendPrompt()
    }

    private fun updatePetUi() {
        val userInfo = AccountManager.getUserInfo()
        // Without user info nothing is updated, so the previous name, icon and adapter user stay
        // as they were.
        if (userInfo != null) {
            nickName.value = userInfo.petName ?: ""

            Glide.with(AppSp.context).load(userInfo.petProfileUrl)
                .placeholder(
                    if (userInfo.petType != null && userInfo.petType == 1) R.drawable.ic_data_dog_head
                    else R.drawable.ic_data_cat_head
                ).into(binding.includeEmpty.civIcon)

            // The adapter keeps its own copy of the user info for rendering rows, so it has to be
            // refreshed along with the header.
            chatAdapter.updateUserInfo(userInfo)
            KLLog.d("ChatActivity  petInfo:---------->>>" + userInfo.toJson())
        }
    }

    private fun showShareDialog(message: MessageItem) {
        ShareBottomSheetDialog(this, true,
            object : ShareBottomSheetDialog.OnShareClickListener {
                override fun onWechatShare() {
                    // The first two share targets pass 0 and 1 to viewModel.share; forwarding to
                    // the pet circle downloads the media first.
                    viewModel.share(this@ChatActivity, message, 0)
                }

                override fun onMomentsShare() {
                    viewModel.share(this@ChatActivity, message, 1)
                }

                override fun onForwardPetCircle() {
                    downloadAndShare(message)
                }
            }).show()
    }

    private fun showMessage(message: String) {
    }

    // 在列表更新后检测并确保滚动正确
    private fun handleScrollAfterDataUpdate(
        historyCount: Int, newItemsCount: Int, oldListCount: Int
    ) {
        // The extra scroll needs all three: newItemsCount at least historyCount,
        // shouldScrollToBottom set, and no drag in progress.
        if (newItemsCount >= historyCount && shouldScrollToBottom && !isUserScrolling) {
            binding.rvChat.post {
                if (oldListCount > 0) {
                    try {
                        // A smooth scroll to the last known row followed by a jump to the bottom;
                        // the second check 600 ms later catches rows that were laid out late.
                        binding.rvChat.smoothScrollToPosition(oldListCount - 1)
                        binding.rvChat.scrollToBottom()
                        // 稍微延迟一下进行确保性的双重检查，解决一些边界情况
                        binding.rvChat.postDelayed({
                            scrollAfterUpdateCheck(oldListCount)
                        }, 600)
                    } catch (e: Exception) {
                        KLLog.d("滚动到底部失败: ${e.message}", "ChatActivity")
                    }
                }
            }
        }

    }

    /**
     * The argument is the row count passed in by handleScrollAfterDataUpdate. Example: with 10
     * rows and the last visible index at 7, 7 < 9, so the list scrolls again; with index 9 it
     * stays put.
     */
    private fun scrollAfterUpdateCheck(newItemsCount: Int) {
        //确保重试/数据加载完成后仍在底部
        val lastVisiblePosition =
            (binding.rvChat.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: -1
        if (lastVisiblePosition < newItemsCount - 1) {
            binding.rvChat.scrollToBottom()
        }
    }

    private fun showCheckInDialog(signConfigAndState: SignConfigAndState) {
        // The blur goes on before the dialog appears and comes off only through the dialog's
        // second callback.
        setViewBlurEnabled(binding.root)

        mCheckInDialog = CheckInDialog(signConfigAndState,
            {
                // The check-in request receives this activity, and its result comes back through
                // checkInResult.
                viewModel.performCheckIn(this@ChatActivity)
            },
            {
                setViewBlurEnabled(binding.root, disableBlur = true)
            })
        mCheckInDialog!!.showDialog(supportFragmentManager)

        // The time is recorded when the dialog is shown, not when the user checks in.
        AppSp.lastShowCheckInDialogTime = System.currentTimeMillis()
    }

    private fun showUpdateDialog(versionInfo: AppVersionInfo) {
        KLLog.d("showUpdateDialog:----------versionInfo:\n${versionInfo}")
        // When the update dialog calls back, it continues the chain with checkNotificationEnabled.
        UpdateVersionDialog(versionInfo, true) {
            viewModel.checkNotificationEnabled()
        }.showDialog(supportFragmentManager)
    }

    /**
     * 申请推送通知权限
     */
    private fun requestNotificationSwitch() {
        // On Android 13 and later, both the grant and the denial continue to sign-in data; on
        // older versions a guide dialog is shown instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            //13级以上去申请通知权限
            RequestPermission.requestPermission(
                this@ChatActivity,
                Manifest.permission.POST_NOTIFICATIONS,
                { viewModel.checkAndGetSignInData() }) {
                viewModel.checkAndGetSignInData()
            }
        } else {
            showNotificationEnableGuideDialog()
        }
        // The last check time is stored right away, before the user answers any prompt.
        AppSp.updateCheckNotificationSwitchStatusLastTime()
    }

    private fun showNotificationEnableGuideDialog() {
        // 通知开关已关闭，弹框提示去打开通知开关
        KLLog.d("checkNotificationEnabled:----------showNotificationEnableGuideDialog")
        // Cancelling and the cancel button both continue to sign-in data; the settings button
        // opens the system settings only if notifications are still off and does not continue the
        // chain itself.
        KLAlertDialog.Builder(this@ChatActivity).setTitle(getString(R.string.kindly_reminder))
            .setMessage(getString(R.string.dialog_notification_close_please_go_open))
            .setOnCancel { viewModel.checkAndGetSignInData() }
            .addButton(getString(R.string.app_cancel)) {
                it.dismiss()
                viewModel.checkAndGetSignInData()
            }
            .addButton(getString(R.string.go_system_setting)) {
                it.dismiss()
                if (!NotificationHelper.isNotificationEnabled(App.getContext())) {
                    NotificationHelper.gotoNotificationSetting(this@ChatActivity)
                }
            }.build().show()
    }

    // 弹出人机聊天协议提醒弹窗
    private fun showReminderDialog() {
        // Only an acknowledge button is offered, and closing it does not start the version check.
        KLAlertDialog.Builder(this@ChatActivity)
            .setTitle(getString(R.string.dialog_pet_conv_or_training_title))
            .setMessage(getString(R.string.dialog_pet_conv_or_training_tips))
            .addButton(getString(R.string.app_i_know)) {
                it.dismiss()
            }.build().show()
        // The flag is saved as soon as the dialog is shown, so the reminder appears only once even
        // if it is dismissed some other way.
        AppSp.petConvProtocolAgreed = true
    }

    // 弹出新用户引导弹窗
    private fun shownNewGuideDialog() {
        // statusBarHeight pads each guide page; navHeight shifts the first page's tip, and
        // isGestureMode is only read here.
        val statusBarHeight = ImmersionBar.getStatusBarHeight(this)
        val navHeight = ImmersionBar.getNavigationBarHeight(this)
        val isGestureMode = ScreenUtils.isGestureNavigationEnabled(this)
        // 启用毛玻璃效果
        setViewBlurEnabled(binding.root)

        val alphaIn = AlphaAnimation(0f, 1f).apply {
            duration = 150
            fillAfter = true
        }

        val alphaOut = AlphaAnimation(1f, 0f).apply {
            duration = 150
            fillAfter = true
        }

        // Shows four guide pages. Skip buttons on pages 1 to 3 remove the whole guide, and page 4
        // closes on a tap anywhere; all routes end in onRemoved.
        Builder(this).apply {
            // The label together with alwaysShow(true) shows the guide regardless of any record
            // the library keeps under this label; AppSp.showedGuideMask decides whether it is
            // reached at all.
            setLabel("PetChatStep")
            alwaysShow(true)
            setOnGuideChangedListener(object : OnGuideChangedListener {
                override fun onShowed(controller: Controller) {

                }

                override fun onRemoved(controller: Controller) {
                    // The flag is set on removal, so a guide interrupted before removal shows
                    // again on the next launch.
                    AppSp.showedGuideMask = true

                    // Reloads the data so the chat behind the mask is current once the guide is
                    // gone.
                    initData()

                    // 关闭毛玻璃
                    setViewBlurEnabled(binding.root, disableBlur = true)

                    // Same branch as step 2 of the dialog chain, run directly because this path
                    // does not go through checkShowDialogStep.
                    if (!AppSp.petConvProtocolAgreed && App._channel == "huawei" && QuanoToConstants.huaweiReviewState()) {
                        showReminderDialog()
                    } else {
                        viewModel.checkNewVersion()
                    }
                }
            })


            // Page 1 highlights the record card with 30 dp corners and places the tip above it,
            // offset by -55 dp plus the navigation bar height. Example: with no navigation bar,
            // the offset is just -55 dp.
            addGuidePage(
                GuidePage.newInstance()
                    .addHighLight(
                        binding.cardViewRecord, HighLight.Shape.ROUND_RECTANGLE, 30.dp2px(), 0,
                        RelativeGuide(
                            R.layout.layout_guide_pet_chat_step1_highight,
                            Gravity.TOP,
                            (-55).dp2px() + navHeight
                        )
                    ).setRelativeLayoutListener { _, view, controller ->
                        val tvNext = view.findViewById<TextView>(R.id.tv_next)
                        tvNext.clickNoRepeat {
                            // The tip's next button moves to page 2; the page's own tv_next is
                            // also registered as a trigger through setLayoutRes.
                            controller.showNextPage()
                        }
                    }

                    .setLayoutRes(R.layout.layout_guide_pet_chat_step1, R.id.tv_next)
                    .setOnLayoutInflatedListener { viewGroup, view, controller ->
                        viewGroup.setPadding(0, statusBarHeight, 0, 0)
                        // Skip removes the whole guide at once, which leads to the same onRemoved
                        // handling as finishing it.
                        val tvJump = view.findViewById<TextView>(R.id.tv_jump)
                        tvJump.clickNoRepeat {
                            controller.remove()
                        }
                    }
                    .setEverywhereCancelable(false)
                    .setBackgroundColor(
                        ContextCompat.getColor(
                            applicationContext, R.color.color_1C0739_60
                        )
                    )
            )

            // Page 2 highlights nothing and shows the user's avatar when a profile URL exists.
            addGuidePage(
                GuidePage.newInstance()
                    .setLayoutRes(R.layout.layout_guide_pet_chat_step2, R.id.tv_next)
                    .setOnLayoutInflatedListener { viewGroup, view, controller ->
                        viewGroup.setPadding(0, statusBarHeight, 0, 0)
                        // 动态设置用户头像
                        AccountManager.getUserInfo()?.userProfileUrl?.let { userProfileUrl ->
                            val riv = view.findViewById<RoundedImageView>(R.id.riv_user)
                            // The default image is used as the placeholder while the avatar loads
                            // or if it fails.
                            ImageLoadUtil.loadImage(
                                App.getContext(),
                                userProfileUrl,
                                riv,
                                R.drawable.ic_img_bg_default
                            )
                        }
                        val tvJump = view.findViewById<TextView>(R.id.tv_jump)
                        tvJump.clickNoRepeat {
                            controller.remove()
                        }
                    }
                    .setEverywhereCancelable(false)
                    .setBackgroundColor(
                        ContextCompat.getColor(
                            applicationContext, R.color.color_1C0739_60
                        )
                    )
            ).addGuidePage(
                GuidePage.newInstance()
                    .addHighLight(
                        binding.ivMenu, HighLight.Shape.CIRCLE, 30.dp2px(), 0, null
                    )
                    .setLayoutRes(R.layout.layout_guide_pet_chat_step3, R.id.tv_next)
                    .setOnLayoutInflatedListener { viewGroup, view, controller ->
                        viewGroup.setPadding(0, statusBarHeight, 0, 0)
                        val tvJump = view.findViewById<TextView>(R.id.tv_jump)
                        tvJump.clickNoRepeat {
                            controller.remove()
                        }
                    }
                    .setEverywhereCancelable(false)
                    .setBackgroundColor(
                        ContextCompat.getColor(
                            applicationContext, R.color.color_1C0739_60
                        )
                    )
            ).addGuidePage(
                GuidePage.newInstance()
                    .addHighLight(
                        binding.ivCommunity, HighLight.Shape.CIRCLE, 30.dp2px(), 0, null
                    )
                    .setLayoutRes(R.layout.layout_guide_pet_chat_step4, R.id.tv_next)
                    .setOnLayoutInflatedListener { viewGroup, view, controller ->
                        viewGroup.setPadding(0, statusBarHeight, 0, 0)
                    }
                    .setEverywhereCancelable(true)
                    .setBackgroundColor(
                        ContextCompat.getColor(
                            applicationContext, R.color.color_1C0739_60
                        )
                    )
            )
        }.show()
    }

    /**
     * Works only on API 31 and later; on older devices it does nothing, so dialogs open over an
     * unblurred screen. The radius is the same in x and y, and MIRROR fills the edges.
     */
    fun setViewBlurEnabled(targetView: View, radius: Float = 8f, disableBlur: Boolean = false) {
        KLLog.d("setViewBlurEnabled:-----------------disableBlur:${disableBlur}")
        // 确保API级别至少为31以支持RenderEffect
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // A null RenderEffect removes an earlier blur, which is how disableBlur undoes it.
            val effect = if (disableBlur) null
            else RenderEffect.createBlurEffect(
                radius, radius, Shader.TileMode.MIRROR
            )

            targetView.setRenderEffect(effect)
        }
    }

    fun updateDownloadList(downloadList: List<DownloadProgress>) {
        if (downloadList.isNotEmpty()) {
            // Only the first download entry is checked, even when several are in progress.
            val progress = downloadList[0]

            // A total of 0 bytes counts as a missing file: a toast appears, the loading dialog is
            // hidden, and the update stops there.
            if (progress.totalBytes == 0L) {
                showToast("该文件不存在")
                LoadingHelper.hide()
                return
            }

            KLLog.d("down-load down ${progress.downloadedBytes}  total ${progress.totalBytes}", tag)
        }
    }

    // 截取视频前 duration 毫秒，返回输出文件路径，失败返回 null
    fun trimVideoWithFFmpeg(inputPath: String, outFileName: String, duration: Long): String? {
        // Blocks the calling thread while FFmpeg runs, because executeWithArguments returns only
        // when the session ends.
        KLLog.d("FFmpeg ------------inputPath: $inputPath    outFileName: $outFileName")
        try {
            // The output goes under the app cache, so the system may delete it when storage runs
            // low.
            val outputDir = File(cacheDir, "trimmed_videos")
            if (!outputDir.exists()) {
                outputDir.mkdirs()
            }
            // An empty name gets a name from the current millisecond time, so two calls in the
            // same millisecond would write to the same file.
            val fileName =
                if (outFileName.isEmpty()) "trimmed_" + System.currentTimeMillis() + ".mp4" else outFileName
            val outputFile = File(outputDir, fileName)
            // parentFile differs from outputDir only when outFileName holds a path; for example,
            // "a/b.mp4" creates trimmed_videos/a.
            val parentFile = outputFile.parentFile
            if (parentFile != null && !parentFile.exists()) {
                parentFile.mkdirs()
            }
            // Seeks from zero and limits the output to duration/1000 seconds; for example, 15000
            // ms becomes "15.0". Streams are copied without re-encoding, and -y overwrites an
            // existing file.
            val command = arrayOf(
                "-ss", "00:00:00", "-i", inputPath, "-t", (duration / 1000.0).toString(), "-c", "copy",
                "-avoid_negative_ts", "make_zero", "-y", outputFile.absolutePath
            )
            KLLog.d("FFmpeg ------------command: " + command.joinToString(" "))
            val session = FFmpegKit.executeWithArguments(command)
            KLLog.d("FFmpeg ------------result:\n " + session.toJson())
            if (ReturnCode.isSuccess(session.returnCode)) {
                // A successful return code is not enough on its own: the output file also has to
                // exist and be non-empty.
                if (outputFile.exists() && outputFile.length() > 0L) {
                    KLLog.d("FFmpeg ------------Success: path:" + outputFile.absolutePath + ", size:" + outputFile.length())
                    return outputFile.absolutePath
                }
                KLLog.e("FFmpeg ---trim succeeded but output file is empty or not exists")
                return null
            }
            KLLog.e("FFmpeg ---trim failed, returnCode: " + session.returnCode)
            KLLog.e("FFmpeg ---trim failed: " + session.toJson())
            return null
        } catch (e: Exception) {
            KLLog.e("FFmpeg ---Video trim with FFmpeg error " + e.toJson())
            return null
        }
    }

    // 下载视频分享
    private fun downloadAndShare(item: MessageItem) {


        // A received video is downloaded first; a received image opens the post page directly with
        // the item JSON; any other type opens nothing, though the analytics event is still sent.
        if (item.uiType == UIType.TYPE_RECEIVE_VIDEO) {
            val saveFileName = FileUtils.generateName(item.type)
            val saveFilePath = FileUtils.getFilePath(item.type)
            // A video row without a URL ends the video branch quietly.
            item.mediaObj?.url?.let { videoUrl ->
                //执行分享逻辑
                LoadingHelper.show(this@ChatActivity, getString(R.string.app_is_downloading))
                // This download does not go through downLoadViewModel, so cancelAllDownloads does
                // not stop it.
                KLDownloadManager(App.getContext(),
                    videoUrl,
                    saveFileName,
                    saveFilePath
                ).setListener(object : KLDownloadManagerListener {

                    override fun onProgress(progress: Int, down: Long, total: Long) {
                        KLLog.e("ChatActivity--------》》视频文件下载-----${down}/${total}")
                    }

                    override fun onFailed(e: Exception?) {
                        val message = e?.message
                        LoadingHelper.hide()
                        KLLog.e("ChatActivity--------》》视频文件下载失败了-------${message}")
                        showToast("视频文件下载失败，${message}")


                    }

                    override fun onSuccess(path: String?) {
                        LoadingHelper.hide()
                        KLLog.e("ChatActivity--------》》视频文件下载成功-------${path}")
                        // A null or blank path counts as a failure even when the download reported
                        // success.
                        if (path.isNullOrBlank()) {
                            showToast("文件不存在，请重试")
                            return
                        }

                        // 下载到本地的视频随消息交给发布页
                        PushPostActivity.startFromChat(
                            this@ChatActivity, AccountManager.getUserInfo()?.petName ?: "",
                            item.copy(mediaObj = item.mediaObj?.copy(filePath = path)).toJson()
                        )
                    }

                    override fun onPrepare() {
                        KLLog.e("ChatActivity--------》》视频文件下载------开始下载")

                    }
                }).download()
            }
        } else if (item.uiType == UIType.TYPE_RECEIVE_IMAGE) {
            // With no pet name, an empty string is passed on.
            val userPetName = AccountManager.getUserInfo()?.petName ?: ""
            PushPostActivity.startFromChat(
                this, userPetName, item.toJson()
            )
        }
        val map = HashMap<String, String>()
        // Anything that is not a received video is reported as "text", including received images.
        map["content_type"] = if (item.uiType == UIType.TYPE_RECEIVE_VIDEO) "video" else "text"
        map["share_channel"] = "pet_circle"
        UmengInitHelper.onEvent(
            App.getContext(), "Share_button", map
        )

    }

    override fun onStart() {
        super.onStart()
    }

    override fun onBackEvent() {
        // Back sends the task to the background instead of finishing, so onDestroy does not see
        // isFinishing as true on a back press.
        moveTaskToBack(true)
    }

    override fun onPause() {
        super.onPause()
        // 如果有音频正在播放，暂停它
        ExoPlayerManager.getInstance(this).pause()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The first onNewIntent only clears the flag; every later one reloads the data for
        // whatever pet is current.
        if (!isFirstLaunch) {
            KLLog.d("聊天服务：-------- onNewIntent")
            initData()
        } else {
            isFirstLaunch = false
        }
    }

    override fun onDestroy() {
        KLLog.d("聊天服务：------ChatActivity: onDestroy, isFinishing=$isFinishing")
        // 用户主动退出
        if (isFinishing) {
            KLLog.d("聊天服务：------ChatActivity: 用户关闭，清理资源")
            // Only a finishing activity cancels requests and downloads; a recreation keeps them
            // running.
            viewModel.cancelAllRequest()
            downLoadViewModel.cancelAllDownloads()
        } else {
            // 配置变更（如旋转）
            KLLog.d("聊天服务：------ChatActivity: 配置变更，保持连接")
            // 非正常销毁，暂停操作
            if (messagesInProcess()) {
                // When the activity is destroyed without finishing, a streaming answer is stopped
                // so the new instance does not start with showStop stuck on.
                viewModel.sendImStop()
            }
        }
        processLifecycleObserver?.let { ProcessLifecycleOwner.get().lifecycle.removeObserver(it) }
        processLifecycleObserver = null

        // super.onDestroy runs last, after cleanup that still needs viewModel and
        // downLoadViewModel.
        super.onDestroy()
    }

    /**
     * 判断是否有消息正在处理中
     */
    fun messagesInProcess(): Boolean {
        // Only a true value counts as in progress; null and false both return false.
        if (viewModel.showStop.value == true) {
            KLLog.d("some messages is in process")
            return true
        }
        return false
    }

    override fun topics(): Array<String> {

        // Keeps the base class's topics and adds this screen's topics; onEvent handles them.
        val list = ArrayList<String>(super.topics().toList())
        list.add("UPDATE_USER_INFO")
        list.add("UPDATE_PET_INFO")
        list.add("SWITCH_CONVERSATION_PET")
        list.add("UPDATE_ITEM_MSG_STATUS")
        list.add("STOP_LAST_PLAY_MSG")
        list.add("ADD_ITEM_MSG")
        list.add("CHECK_REMOVE_COUNTDOWN_ITEM_MSG")
        list.add("DRAG_VIEW_CHANGE")
        return list.toTypedArray()
    }

    override fun onEvent(event: EventObtain) {
        super.onEvent(event)
        // Events are handled in lifecycleScope on the main thread, so adapter changes here run on
        // the UI thread and stop once the activity is destroyed.
        lifecycleScope.launch {
            when (event.name) {
                "UPDATE_USER_INFO", "UPDATE_PET_INFO" -> {
                    (event.value as? PetInfo)?.takeIf { it.petId == AccountManager.getUserInfo()?.petId }?.let { AccountManager.updateCurrentPetInfo(it) }
                    // The shared pet info is updated only when the event's pet id matches the
                    // current pet, but the UI is refreshed either way.
                    updatePetUi()
                }

                "ADD_ITEM_MSG" -> (event.value as? MessageItem)?.let {
                    // Deduplicates by uniqueId: an item already in the list is not added again,
                    // yet the scroll still runs when auto-scroll is on.
                    if (chatAdapter.getPositionById(it.uniqueId) < 0) chatAdapter.add(it)
                    if (shouldScrollToBottom) forceScrollToBottom()
                }

                "UPDATE_ITEM_MSG_STATUS" -> (event.value as? MessageItem)?.let {
                    val position = chatAdapter.getPositionById(it.uniqueId)
                    // Replaces the row with the same uniqueId; an id that is not in the list is
                    // ignored.
                    if (position >= 0) chatAdapter[position] = it
                }

                "CHECK_REMOVE_COUNTDOWN_ITEM_MSG" -> chatAdapter.items.filter { it.uiType == UIType.TYPE_RECEIVE_COUNTDOWN }.forEach { chatAdapter.remove(it) }

                "STOP_LAST_PLAY_MSG" -> chatAdapter.stopLastPLayPosition()

                "SWITCH_CONVERSATION_PET" -> {
                    (event.value as? PetInfo)?.let { AccountManager.updateCurrentPetInfo(it) }
                    // The current pet is replaced before initData, so the header, adapter and
                    // prompts reload for the new pet.
                    initData()
                }
            }
        }
    }
}
