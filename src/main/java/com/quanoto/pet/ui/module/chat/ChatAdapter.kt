/*
 * Renders a chat thread as a multi-type RecyclerView list. Each MessageItem's uiType picks a
 * listener that inflates and binds one row layout for user text, audio, images or video, or for
 * pet replies. Binding first hides every optional status view, then shows the ones that fit the
 * item's statusType: translating, finished, send failure, parse failure or stopped. Audio rows
 * share one player from ExoPlayerManager along with the adapter fields lastPLayPosition,
 * updateRunnable and currentImageIndex. Starting a clip therefore rebinds the row that played
 * before and swaps the player's state listener. Partial rebinds with "status_changed" or
 * "content_changed" payloads reach only countdown and sent-image rows, and useInfo supplies the
 * user and pet avatars.
 */
package com.quanoto.pet.ui.module.chat

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.quanoto.pet.PetCircleApp
import com.quanoto.pet.R
import com.quanoto.pet.bean.chat.MediaObj
import com.quanoto.pet.bean.chat.MessageItem
import com.quanoto.pet.bean.chat.MsgStatus
import com.quanoto.pet.bean.chat.UIType
import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.databinding.ItemChatHeaderRecommendBinding
import com.quanoto.pet.databinding.ItemChatPetCountdownBinding
import com.quanoto.pet.databinding.ItemChatPetImgResponseBinding
import com.quanoto.pet.databinding.ItemChatPetMultiChoicesBinding
import com.quanoto.pet.databinding.ItemChatPetTextBinding
import com.quanoto.pet.databinding.ItemChatPetVideoBinding
import com.quanoto.pet.databinding.ItemChatUserAudioOrTextBinding
import com.quanoto.pet.databinding.ItemChatUserImgSendBinding
import com.quanoto.pet.databinding.ItemChatUserVideoSendBinding
import com.quanoto.pet.databinding.ItemResponsePetAudioBinding
import com.quanoto.pet.deps.service.model.response.UserInfo
import com.quanoto.pet.infra.common.App
import com.quanoto.pet.infra.common.kts.clickNoRepeat
import com.quanoto.pet.infra.common.kts.gone
import com.quanoto.pet.infra.common.kts.scrollToBottom
import com.quanoto.pet.infra.common.kts.toJson
import com.quanoto.pet.infra.common.kts.visible
import com.quanoto.pet.infra.common.utils.TimeUtils
import com.quanoto.pet.infra.common.utils.dp2px
import com.quanoto.pet.infra.log.KLLog
import com.quanoto.pet.third.media.exo.ExoPlayerManager
import com.quanoto.pet.util.NumUtils
import com.quanoto.pet.widdget.button.KLPlayStateIcon

/**
 * 聊天界面适配器
 */
@OptIn(UnstableApi::class)
class ChatAdapter(var useInfo: UserInfo?) : BaseMultiItemAdapter<MessageItem>() {
    /**
     * Scans the list in order and returns the index of the first item whose uniqueId equals the
     * argument, or -1 when none does. With duplicate ids only the first is ever found.
     */
    fun getPositionById(uniqueId: String): Int {
        return items.indexOfFirst { it.uniqueId == uniqueId }
    }

    /**
     * Frames the playing animation cycles through. startImageLoop wraps its index with the list
     * size, so adding or removing frames needs no other change.
     */
    private val imageList = listOf(
        R.drawable.ic_chat_item_playing_0,
        R.drawable.ic_chat_item_playing_1,
        R.drawable.ic_chat_item_playing_2,
        R.drawable.ic_chat_item_playing_3
    )
    /**
     * Bound to the main looper, so the posted frame updates run on the UI thread where ImageView
     * changes must happen.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Index of the frame shown last. stopImageLoop resets it to 0, and startImageLoop increments
     * before drawing, so every new loop starts on frame 1.
     */
    private var currentImageIndex = 0
    /**
     * The single pending loop callback, kept so stopImageLoop can remove it from the handler. Only
     * one loop exists at a time across all rows.
     */
    private var updateRunnable: Runnable? = null

    /**
     * Registers one listener per uiType. The onItemViewType lambda maps each position to its
     * item's uiType, so every uiType an item can carry must be registered here. Every chained call
     * passes the same lambda, so the mapping is identical whichever call the library keeps.
     */
    init {
        addItemType(UIType.TYPE_HEADER, HeaderRecommendListener(this))
        addItemType(UIType.TYPE_SEND_TEXT, SendTextItemListener(this))
        addItemType(UIType.TYPE_SEND_AUDIO, SendAudioItemListener(this))
        addItemType(UIType.TYPE_SEND_PET_AUDIO, PetAudioItemListener(this))
        addItemType(UIType.TYPE_SEND_IMAGE, SendImageItemListener(this))
        addItemType(UIType.TYPE_SEND_VIDEO, ChatAdapterMessageClickListener(this))
            .onItemViewType { position, list -> list[position].uiType }
        addItemType(UIType.TYPE_RECEIVE_IMAGE, ChatAdapterPetImgListener(this))
            .onItemViewType { position, list -> list[position].uiType }
        addItemType(UIType.TYPE_RECEIVE_VIDEO, PetVideoListener(this))
            .onItemViewType { position, list -> list[position].uiType }
        addItemType(UIType.TYPE_RECEIVE_TEXT, ReceiveTextItemListener(this))
            .onItemViewType { position, list -> list[position].uiType }
        addItemType(UIType.TYPE_RECEIVE_VIDEO_MULTI, ChatAdapterRefClickListener(this))
            .onItemViewType { position, list -> list[position].uiType }
        addItemType(UIType.TYPE_RECEIVE_COUNTDOWN, ReceiveCountdownItemListener(this))
            .onItemViewType { position, list -> list[position].uiType }
    }

    /***
     * 获取图片的最大宽度 80%
     */
    var imageWidthLimit: Double = PetCircleApp.screenWidth * 0.8

    /***
     * 上一个播放的item下标
     */
    var lastPLayPosition: Int = -1

    /**
     * 更新图片
     */
    internal fun startImageLoop(imageView: ImageView) {
        // Cancels any running loop first. Starting the animation on a second row then moves it
        // there instead of running two loops that would share currentImageIndex.
        stopImageLoop() // 清除之前的循环
        updateRunnable = object : Runnable {
            override fun run() {
                // Advances before drawing: after a reset the four frames show in the order 1, 2,
                // 3, 0, 1 and so on.
                currentImageIndex = (currentImageIndex + 1) % imageList.size
                imageView.setImageResource(imageList[currentImageIndex])
                // Reposts itself every 300 ms; the cycle ends only when stopImageLoop removes the
                // callback.
                handler.postDelayed(this, 300) // 每 0.3 秒更新一次
            }
        }
        // The first frame is posted with no delay, so the image changes on the next turn of the
        // main loop.
        handler.post(updateRunnable!!)
    }

    /**
     * 停止更新图片
     */
    internal fun stopImageLoop() {
        // Removing the pending callback stops the loop; whatever frame was drawn last stays on the
        // ImageView.
        updateRunnable?.let { handler.removeCallbacks(it) }
        updateRunnable = null
        currentImageIndex = 0
    }

    /**
     * Returns the adapter's own list when it is already mutable, so edits through it change what
     * the adapter shows. Otherwise it copies the list into an ArrayList and installs the copy as
     * items, so the adapter and the caller hold the same list. Callers must still send notify
     * calls for their edits.
     */
    fun getMutableItems(): MutableList<MessageItem> {
        val items = this.items
        if (items is MutableList) {
            return items
        }
        val data = ArrayList<MessageItem>(items)
        this.items = data
        return data
    }

    /**
     * Same scan as getPositionById but takes an item. A null item, or one with a null uniqueId,
     * matches the first item whose uniqueId is null; -1 means no match.
     */
    fun getPosition(item: MessageItem?): Int {
        for ((index, data) in items.withIndex()) {
            if (data.uniqueId == item?.uniqueId) {
                return index
            }
        }
        return -1
    }

    /**
     * Holds the listener given to setAdapterListener; it is null until that call.
     */
    var schemeListener: IAdapterListener? = null

    fun setAdapterListener(listener: IAdapterListener) {
        this.schemeListener = listener
    }

    /**
     * Loads the current useInfo's profile URL with the default background as placeholder. Every
     * bind of a sent row calls this, so a new useInfo appears once those rows rebind.
     */
    fun showAvatar(
        context: Context, iv: ImageView
    ) {
        Glide.with(context).load(useInfo?.userProfileUrl)
            .placeholder(R.drawable.ic_img_bg_default).into(iv)
    }

    fun showPetAvatar(
        context: Context, iv: ImageView
    ) {
        // Without user info there is no pet type to choose a placeholder from, so the dog head is
        // set directly and Glide is skipped.
        if (useInfo == null) {
            iv.setImageResource(R.drawable.ic_data_dog_head)
            return
        }
        // A petType of 2 selects the cat head as placeholder; any other value, including null,
        // uses the dog head.
        Glide.with(context).load(useInfo?.petProfileUrl)
            .placeholder(if (useInfo?.petType == 2) com.quanoto.pet.R.drawable.ic_data_cat_head else com.quanoto.pet.R.drawable.ic_data_dog_head)
            .into(iv)
    }


    /**
     * Inserts newData at position in one step and notifies only that range, so existing rows keep
     * their holders. position must lie between 0 and the current size. For example, position 0
     * with 20 loaded items prepends older history, and position 20 appends. An empty list returns
     * before the scroll, even when scrollToBottom is true.
     */
    fun addAll(newData: List<MessageItem>, scrollToBottom: Boolean = false, position: Int) {
        if (newData.isEmpty()) return
        if (getMutableItems().addAll(position, newData)) {
            notifyItemRangeInserted(position, newData.size)
        }
        if (scrollToBottom) {
            recyclerView.scrollToBottom()
        }
    }

    /**
     * 停止播放之前播放
     */
    fun stopLastPLayPosition() {
        // Acts only when a row is recorded as playing, so a second call in a row changes nothing.
        if (lastPLayPosition > -1) {
            KLLog.d("更新item:---------停止正在播放的消息$lastPLayPosition")
            stopImageLoop()
            // Rebinding the old row redraws its play control as idle, because a finished audio row
            // always binds its control as not playing.
            notifyItemChanged(lastPLayPosition)
            val player = ExoPlayerManager.getInstance(context)
            // Listeners are removed before release, so none stays attached to the released player.
            player.clearListeners()
            player.release()
            // -1 marks that no row is playing; both click handlers compare against it.
            lastPLayPosition = -1
        }
    }


    /**
     * Each holder keeps its generated view binding, so bind code reaches child views directly.
     * Sent text and sent audio rows share this holder.
     */
    class UserAudioOrTextHolder(val binding: ItemChatUserAudioOrTextBinding) :
        RecyclerView.ViewHolder(binding.root)

    class PetImgResponseHolder(val binding: ItemChatPetImgResponseBinding) :
        RecyclerView.ViewHolder(binding.root)


    class HeaderRecommendHolder(val binding: ItemChatHeaderRecommendBinding) :
        RecyclerView.ViewHolder(binding.root)

    class PetVideoResponseHolder(val binding: ItemChatPetVideoBinding) :
        RecyclerView.ViewHolder(binding.root)

    class PetVideoMultiResponseHolder(val binding: ItemChatPetMultiChoicesBinding) :
        RecyclerView.ViewHolder(binding.root)


    class UserImgSendNormalHolder(val binding: ItemChatUserImgSendBinding) :
        RecyclerView.ViewHolder(binding.root)

    class UserVideoSendNormalHolder(val binding: ItemChatUserVideoSendBinding) :
        RecyclerView.ViewHolder(binding.root)

    class PetTextResponseHolder(val binding: ItemChatPetTextBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Holder for pet audio replies. Its binding is handed to the state listener so playback events
     * update this row's views.
     */
    class PetAudioResponseHolder(val binding: ItemResponsePetAudioBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Holder for countdown rows; updatePetCountdown rewrites its label on status_changed payloads.
     */
    class PetCountdownResponseHolder(val binding: ItemChatPetCountdownBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * 数字倒计时
     */
    @SuppressLint("SetTextI18n")
    private fun updatePetCountdown(
        holder: PetCountdownResponseHolder,
        item: MessageItem?,
        payloads: List<Any>
    ) {
        /**
         * Null items and every payload other than "status_changed" are ignored. The label is
         * rebuilt from item.content, which is shown as the number of seconds.
         */
        if (item == null) return
        payloads.forEach { payload ->
            if (payload is String && payload == "status_changed") {
                holder.binding.tvCountdown.setText("正在传输心声 " + item.content + "秒...")
            }
        }
    }

    /**
     * i is the adapter position at bind time; the play listener captures it to record and compare
     * lastPLayPosition.
     */
    private fun updateSendAudioOrText(holder: UserAudioOrTextHolder, i: Int, item: MessageItem) {
        val binding = holder.binding
        showAvatar(context, binding.rivUser)
        // Text rows set their content here; for audio rows the status branches below supply the
        // text.
        if (item.uiType == UIType.TYPE_SEND_TEXT) {
            binding.tvContent.setText(item.content)
        }
        // Holders are reused across items, so every optional view is hidden and playback is
        // disabled before the status branch shows the ones that apply. Without this reset, a
        // previous item's error or play controls would stay visible.
        binding.frPlay.canPlay = false
        binding.ivWave.gone()
        binding.tvTimeLength.gone()
        binding.tvTransferIng.gone() // 默认隐藏
        binding.tvAiTips.gone()
        binding.progressBar.gone()
        binding.ivWarning.gone()
        binding.tvFeedback.gone()
        binding.ivError.gone()
        binding.tvUnRecognize.gone()
        binding.llResend.gone()
        when (item.statusType) {
            // 转译中
            MsgStatus.TXT_INIT -> {
                binding.frPlay.setBackgroundResource(R.drawable.shape_oval_stoke_60white)
                // For audio, the message text is replaced by the translating placeholder; a text
                // message keeps its own content.
                binding.tvContent.setText(if (item.uiType == UIType.TYPE_SEND_AUDIO) context.getString(R.string.voice_translating) else item.content) // 转译中
                binding.tvTransferIng.setText(context.getString(R.string.voice_translating)) // 转译中
                binding.tvTransferIng.visible()
                binding.progressBar.visible()
            }

            // 转译完成
            MsgStatus.MSG_PROCESS_FINISH -> {
                val content = item.content
                // Null or empty content shows the empty-result message and no play controls.
                if (content.isNullOrEmpty()) {
                    binding.tvContent.setText("解析内容为空")
                } else {
                    // Finished messages get a 155 dp minimum width to fit the play control,
                    // duration and wave; the failure and stopped states use 93 dp.
                    binding.tvContent.setMinWidth(dp2px(155))
                    binding.tvContent.setText(content)
                    val audioObj = item.mediaObj
                    if (audioObj != null) {
                        currentUrl = audioObj.url
                        if (audioObj.url != null) {
                            KLLog.d(
                                "audioUrl${audioObj.url} time${audioObj.timeLength} id  ${item.uniqueId}",
                                "ChatViewModel"
                            )
                            // timeLength arrives as a string. NumUtils.getRoundedIntFromStr turns
                            // it into an Int, with null read as "0", and TimeUtils formats the
                            // result for display.
                            binding.tvTimeLength.setText(
                                TimeUtils.seconds2TimeString(
                                    NumUtils.getRoundedIntFromStr(
                                        audioObj.timeLength ?: "0"
                                    )
                                )
                            )
                            binding.tvTransferIng.gone() // 隐藏转译中
                            binding.frPlay.visible()
                            binding.ivWave.visible()
                            binding.tvTimeLength.visible()

                            // The AI tips label appears only in the test environment or on the
                            // "huawei" channel.
                            if (App._env == App.EnvConstant.ENV_TEST || App._channel == "huawei") {
                                binding.tvAiTips.visible()
                            }
                            // canPlay becomes true only on this path; every other status keeps the
                            // false set by the reset above.
                            binding.frPlay.canPlay = true
                            // Draws the idle icon on every bind, which the rebind triggered by
                            // another row's click relies on.
                            binding.frPlay.updatePlayUiState(false)
                            binding.frPlay.setOnButtonStateChangeListener(object :
                                KLPlayStateIcon.OnButtonStateChangeListener {
                                override fun onButtonStateChanged(isPlaying: Boolean) {
                                    // If a different row was playing, rebinding it resets that
                                    // row's icon before this row takes over the player.
                                    if (lastPLayPosition > -1 && i != lastPLayPosition) {
                                        notifyItemChanged(lastPLayPosition)
                                    }
                                    if (isPlaying) {
                                        val player = ExoPlayerManager.getInstance(context)
                                        // Records this row before the listener is attached, so
                                        // stopLastPLayPosition and later clicks know which row
                                        // owns the player.
                                        lastPLayPosition = i
                                        stopImageLoop()
                                        // The player is shared by every row. Old listeners are
                                        // cleared, and one bound to this row's position and
                                        // binding is added; otherwise state changes would also
                                        // update a previous row's views.
                                        player.clearListeners()
                                        player.addPlayerStateListener(ChatAdapterSendAudioOrTextListener(this@ChatAdapter,
                                            i,
                                            binding))
                                        // Pressing play on the clip already loaded pauses it
                                        // rather than restarting it; any other URL starts new
                                        // playback.
                                        if (player.isPlayingThis(audioObj.url!!)) {
                                            player.pause()
                                        } else {
                                            player.play(context, audioObj.url!!)
                                        }
                                    } else {
                                        // The icon switched to not playing, so the shared player
                                        // is paused and lastPLayPosition is left unchanged.
                                        val player = ExoPlayerManager.getInstance(context)
                                        player.pause()
                                    }
                                }
                            })
                        } else {
                            // A finished message without a URL is shown as a translation failure
                            // with errContent, or the default parse-failure text when errContent
                            // is null.
                            binding.tvTransferIng.setText("转译失败") // 转译失败
                            binding.tvContent.setText(if (item.uiType == UIType.TYPE_SEND_AUDIO) "转译失败" else item.content)
                            binding.ivError.visible()
                            binding.tvUnRecognize.setText(
                                item.errContent ?: "消息解析失败"
                            ) // 无法识别消息的情况下，显示消息解析失败
                            binding.tvUnRecognize.visible()
                        }
                    }
                }
            }

            // 失败，可重发
            MsgStatus.MSG_SEND_FAIL -> {
                // Send failure is the only status that shows the warning icon, the feedback link
                // and the resend row.
                binding.tvTransferIng.visible()
                binding.tvTransferIng.setText("转译失败") // 转译失败
                binding.tvContent.setText(if (item.uiType == UIType.TYPE_SEND_AUDIO) "转译失败" else item.content)
                binding.ivWarning.visible()
                binding.tvFeedback.visible()
                binding.llResend.visible()
                binding.tvContent.setMinWidth(dp2px(93))
            }

            // 解析失败
            MsgStatus.PARSE_FAIL -> {
                // Parse failure shows the error icon and errContent or its default text, without
                // the resend row.
                binding.tvTransferIng.visible()
                binding.tvTransferIng.setText("转译失败") // 转译失败
                binding.tvContent.setText(if (item.uiType == UIType.TYPE_SEND_AUDIO) "转译失败" else item.content)
                binding.ivError.visible()
                binding.tvUnRecognize.setText(item.errContent ?: "消息解析失败")
                binding.tvUnRecognize.visible()
                binding.tvContent.setMinWidth(dp2px(93))
            }

            // 已停止转译
            MsgStatus.MSG_STOP -> {
                // A stopped message replaces audio text with the stopped label; text messages keep
                // their content.
                binding.tvTransferIng.setText("已停止转译")
                binding.tvContent.setText(if (item.uiType == UIType.TYPE_SEND_AUDIO) "已停止转译" else item.content)
                binding.tvTransferIng.visible() // 展示已停止转译
                binding.tvContent.setMinWidth(dp2px(93))
            }

            else -> {
                // Any other status shows only the transfer label, at the 93 dp width.
                binding.tvTransferIng.visible()
                binding.tvContent.setMinWidth(dp2px(93))
            }
        }
    }

    private var currentUrl: String? = null
    /**
     * Uses the same status layout as updateSendAudioOrText, but for pet audio replies. There is no
     * text-message case, so every translating or failure state replaces the content with status
     * text, and playback goes through pivPlay and updateSendPetAudioClick.
     */
    private fun updateSendPetAudio(holder: PetAudioResponseHolder, i: Int, item: MessageItem) {
        val binding = holder.binding
        showPetAvatar(context, binding.rivPet)
        // pivPlay starts disabled and is enabled only when a finished message has a URL.
        binding.pivPlay.isEnabled = false
        binding.ivWave.gone()
        binding.tvTimeLength.gone()
        binding.tvTransferIng.gone() // 默认隐藏
        binding.tvAiTips.gone()
        binding.progressBar.gone()
        binding.ivWarning.gone()
        binding.tvFeedback.gone()
        binding.ivError.gone()
        binding.tvUnRecognize.gone()
        binding.llResend.gone()
        when (item.statusType) {
            // 转译中
            MsgStatus.TXT_INIT -> {
                binding.tvContent.setText(context.getString(R.string.voice_translating)) // 转译中
                binding.tvTransferIng.setText(context.getString(R.string.voice_translating)) // 转译中
                binding.tvTransferIng.visible()
                binding.progressBar.visible()
                binding.pivPlay.isEnabled = false
            }

            // 转译完成
            MsgStatus.MSG_PROCESS_FINISH -> {

                val content = item.content
                if (content.isNullOrEmpty()) {
                    binding.tvContent.setText("解析内容为空")
                } else {
                    binding.tvContent.setMinWidth(dp2px(155))
                    binding.tvContent.setText(content)
                    val mediaObj = item.mediaObj
                    if (mediaObj != null) {
                        currentUrl = mediaObj.url
                        if (mediaObj.url != null) {
                            KLLog.d(
                                "audioUrl${mediaObj.url} time${mediaObj.timeLength} id  ${item.uniqueId}",
                                "ChatViewModel"
                            )
                            binding.tvTimeLength.setText(
                                TimeUtils.seconds2TimeString(
                                    NumUtils.getRoundedIntFromStr(
                                        mediaObj.timeLength ?: "0"
                                    )
                                )
                            )
                            binding.tvTransferIng.gone() // 隐藏转译中
                            binding.ivWave.visible()
                            binding.tvTimeLength.visible()

                            if (App._env == App.EnvConstant.ENV_TEST || App._channel == "huawei") {
                                binding.tvAiTips.visible()
                            }
                            // setPlaying(false) draws the idle state on each bind; the click
                            // handler reads that state back through isPlaying to choose between
                            // play and pause.
                            binding.pivPlay.isEnabled = true
                            binding.pivPlay.setPlaying(false)
                            // The click handler captures this bind's position, binding and
                            // mediaObj.
                            binding.pivPlay.clickNoRepeat {
                                updateSendPetAudioClick(i, binding, mediaObj)
                            }
                        } else {
                            binding.tvTransferIng.setText("转译失败") // 转译失败
                            binding.tvContent.setText("转译失败")
                            binding.ivError.visible()
                            binding.tvUnRecognize.setText(
                                item.errContent ?: "消息解析失败"
                            ) // 无法识别消息的情况下，显示消息解析失败
                            binding.tvUnRecognize.visible()
                        }
                    }
                }
            }

            // 失败，可重发
            MsgStatus.MSG_SEND_FAIL -> {
                binding.tvTransferIng.visible()
                binding.tvTransferIng.setText("转译失败") // 转译失败
                binding.tvContent.setText("转译失败")
                binding.ivWarning.visible()
                binding.tvFeedback.visible()
                binding.llResend.visible()
                binding.tvContent.setMinWidth(dp2px(93))
            }

            // 解析失败
            MsgStatus.PARSE_FAIL -> {
                binding.tvTransferIng.visible()
                binding.tvTransferIng.setText("转译失败") // 转译失败
                binding.tvContent.setText("转译失败")
                binding.ivError.visible()
                binding.tvUnRecognize.setText(item.errContent ?: "消息解析失败")
                binding.tvUnRecognize.visible()
                binding.tvContent.setMinWidth(dp2px(93))
            }

            // 已停止转译
            MsgStatus.MSG_STOP -> {
                binding.tvTransferIng.setText("已停止转译")
                binding.tvContent.setText("已停止转译")
                binding.tvTransferIng.visible() // 展示已停止转译
                binding.tvContent.setMinWidth(dp2px(93))
            }

            else -> {
                binding.tvTransferIng.visible()
                binding.tvContent.setMinWidth(dp2px(93))
            }
        }
    }

    /**
     * Chooses from the icon's current state: when it is not showing playback, the row takes over
     * the player; otherwise the player is paused. mediaObj.url is read only after the bind found
     * it non-null.
     */
    private fun updateSendPetAudioClick(
        i: Int,
        binding: ItemResponsePetAudioBinding,
        mediaObj: MediaObj
    ) {
        // Rebinds the previously playing row when it is a different one, so its icon returns to
        // idle.
        if (lastPLayPosition > -1 && i != lastPLayPosition) {
            notifyItemChanged(lastPLayPosition)
        }
        if (!binding.pivPlay.isPlaying()) {
            val player = ExoPlayerManager.getInstance(context)
            lastPLayPosition = i
            stopImageLoop()
            player.clearListeners()
            // Only this row's listener stays on the shared player, bound to position i and this
            // binding.
            player.addPlayerStateListener(ChatAdapterSendPetAudioListener(this, i, binding))
            // Requesting the URL that is already playing pauses it; a different URL replaces the
            // current playback.
            if (player.isPlayingThis(mediaObj.url!!)) {
                player.pause()
            } else {
                player.play(context, mediaObj.url!!)
            }
        } else {
            val player = ExoPlayerManager.getInstance(context)
            player.pause()
        }
    }

    /**
     * 图片
     */
    private fun updateUserImgSend(
        holder: UserImgSendNormalHolder, item: MessageItem?, payloads: List<Any>
    ) {
        // Handles partial rebinds of sent images. String payloads are applied in list order, and
        // all other payloads are skipped.
        if (item == null) return
        payloads.forEach { payload ->
            if (payload is String) {
                when (payload) {
                    "status_changed" -> {
                        // The spinner shows only while the status is TXT_INIT.
                        holder.binding.progressBar.visibility =
                            if (item.statusType == MsgStatus.TXT_INIT) View.VISIBLE else View.GONE
                        if (item.statusType == MsgStatus.PARSE_FAIL) {
                            holder.binding.ivError.visible()
                            holder.binding.tvUnRecognize.setText(
                                item.errContent ?: "消息解析失败"
                            )
                            holder.binding.tvUnRecognize.visible()
                        } else if (item.statusType == MsgStatus.MSG_SEND_FAIL) {
                            holder.binding.ivWarning.visible()
                            holder.binding.tvFeedback.visible()
                            holder.binding.llResend.layoutReLoadSend.visible()
                        } else {
                            // Every other status hides all error and retry views, so an item that
                            // leaves a failure state gets a clean row.
                            holder.binding.ivWarning.gone()
                            holder.binding.tvFeedback.gone()
                            holder.binding.ivError.gone()
                            holder.binding.tvUnRecognize.gone()
                            holder.binding.llResend.layoutReLoadSend.gone()
                        }
                    }

                    "content_changed" -> {
                        val binding = holder.binding
                        // Because forEach is inline, this return leaves the whole method, and
                        // payloads after this one are skipped when mediaObj is null.
                        val mediaObj = item.mediaObj ?: return
                        // Prefers url and falls back to filePath; when both are null an empty
                        // string is passed to loadImage.
                        val url = mediaObj.url ?: mediaObj.filePath
                        loadImage(
                            context, url ?: "", binding.ivImage
                        )
                    }
                }
            }
        }
    }


    /**
     * Non-empty payloads go to the partial updaters for countdown and sent-image rows, which
     * change only what the payload names. Every other holder type is passed to the base adapter
     * with its payloads.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: MessageItem?,
        payloads: List<Any>
    ) {
        if (payloads.isEmpty()) {
            notifyItemChanged(position)
            return
        }
        // The item is read again from the current list by position rather than taken from the
        // parameter.
        val item = getItem(position)
        when (holder) {
            is PetCountdownResponseHolder -> updatePetCountdown(holder, item, payloads)
            is UserImgSendNormalHolder -> {
                updateUserImgSend(holder, item, payloads)
            }

            else -> super.onBindViewHolder(holder, position, item, payloads)
        }
    }


    /**
     * Sent text rows. SendAudioItemListener builds the same holder, and both call
     * updateSendAudioOrText, which branches on uiType.
     */
    private class SendTextItemListener(private val adapter: ChatAdapter) :
        BaseMultiItemAdapter.OnMultiItemAdapterListener<MessageItem, UserAudioOrTextHolder> {
        override fun onCreate(
            context: Context, parent: ViewGroup, viewType: Int
        ): UserAudioOrTextHolder {
            // Inflated against parent to get its layout params but not attached, since
            // RecyclerView adds the view itself.
            return UserAudioOrTextHolder(
                ItemChatUserAudioOrTextBinding.inflate(
                    LayoutInflater.from(context), parent, false
                )
            )
        }

        /**
         * Returning false tells RecyclerView not to force-recycle a holder it could not recycle
         * normally, for example one in a transient state, so that view is discarded.
         */
        override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean {
            super.onFailedToRecycleView(holder)
            return false
        }

        /**
         * Null items bind nothing; each bound item is logged as JSON first.
         */
        override fun onBind(holder: UserAudioOrTextHolder, position: Int, item: MessageItem?) {
            item ?: return
            KLLog.d("更新item:---------TYPE_SEND_TEXT\n" + item.toJson())
            adapter.updateSendAudioOrText(holder, position, item)
        }

        /**
         * Not full span: in a grid or staggered layout this row takes one span.
         */
        override fun isFullSpanItem(itemType: Int): Boolean {
            return false
        }
    }

    /**
     * Sent audio rows. This listener matches SendTextItemListener except for the log tag, because
     * the shared updater branches on uiType.
     */
    private class SendAudioItemListener(private val adapter: ChatAdapter) :
        BaseMultiItemAdapter.OnMultiItemAdapterListener<MessageItem, UserAudioOrTextHolder> {
        override fun onCreate(
            context: Context, parent: ViewGroup, viewType: Int
        ): UserAudioOrTextHolder {
            return UserAudioOrTextHolder(
                ItemChatUserAudioOrTextBinding.inflate(
                    LayoutInflater.from(context), parent, false
                )
            )
        }

        override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean {
            super.onFailedToRecycleView(holder)
            return false
        }

        override fun onBind(holder: UserAudioOrTextHolder, position: Int, item: MessageItem?) {
            item ?: return
            KLLog.d("更新item:---------TYPE_SEND_AUDIO\n" + item.toJson())
            adapter.updateSendAudioOrText(holder, position, item)
        }

        override fun isFullSpanItem(itemType: Int): Boolean {
            return false
        }
    }

    /**
     * Pet audio replies, bound through updateSendPetAudio with their own holder and play control.
     */
    private class PetAudioItemListener(private val adapter: ChatAdapter) :
        BaseMultiItemAdapter.OnMultiItemAdapterListener<MessageItem, PetAudioResponseHolder> {
        override fun onCreate(
            context: Context, parent: ViewGroup, viewType: Int
        ): PetAudioResponseHolder {
            return PetAudioResponseHolder(
                ItemResponsePetAudioBinding.inflate(
                    LayoutInflater.from(context), parent, false
                )
            )
        }

        override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean {
            super.onFailedToRecycleView(holder)
            return false
        }

        override fun onBind(holder: PetAudioResponseHolder, position: Int, item: MessageItem?) {
            item ?: return
            KLLog.d("更新item:---------TYPE_SEND_PET_AUDIO\n" + item.toJson())
            adapter.updateSendPetAudio(holder, position, item)
        }

        override fun isFullSpanItem(itemType: Int): Boolean {
            return false
        }
    }

    /**
     * Sent image rows. The full bind sizes the image, loads it and sets the status views; later
     * payload updates go through updateUserImgSend instead.
     */
    private class SendImageItemListener(private val adapter: ChatAdapter) :
        BaseMultiItemAdapter.OnMultiItemAdapterListener<MessageItem, UserImgSendNormalHolder> {
        override fun onCreate(
            context: Context, parent: ViewGroup, viewType: Int
        ): UserImgSendNormalHolder {
            return UserImgSendNormalHolder(
                ItemChatUserImgSendBinding.inflate(
                    LayoutInflater.from(context), parent, false
                )
            )
        }

        override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean {
            super.onFailedToRecycleView(holder)
            return false
        }

        override fun onBind(holder: UserImgSendNormalHolder, position: Int, item: MessageItem?) {
            item ?: return
            KLLog.d("更新item:---------TYPE_SEND_IMAGE\n" + item.toJson())
            val context = adapter.context
            val mediaObj = item.mediaObj ?: return
            // Prefers the local filePath and falls back to url; when both are null an empty string
            // is passed to loadImage.
            val mediaSource = mediaObj.filePath ?: mediaObj.url
            // Missing dimensions count as 1, so an image without size data is laid out at 1 by 1
            // px.
            val w = mediaObj.imageWidth ?: 1
            val h = mediaObj.imageHeight ?: 1
            val params = holder.binding.ivImage.layoutParams
            // 超过最大宽度时按比例缩小
            val scale = if (w > adapter.imageWidthLimit) adapter.imageWidthLimit.toFloat() / w else 1f
            val scaleH = h * scale
            val scaleW = w * scale
            params.width = scaleW.toInt()
            params.height = scaleH.toInt()
            val binding = holder.binding
            adapter.showAvatar(context, binding.ivUser)
            loadImage(
                context, mediaSource ?: "", binding.ivImage
            )
            // Status views are reset before the failure cases show theirs, because holders are
            // reused across items.
            binding.progressBar.visibility =
                if (item.statusType == MsgStatus.TXT_INIT) View.VISIBLE else View.GONE
            binding.ivWarning.gone()
            binding.tvFeedback.gone()
            binding.ivError.gone()
            binding.tvUnRecognize.gone()
            binding.llResend.layoutReLoadSend.gone()
            if (item.statusType == MsgStatus.PARSE_FAIL) {
                binding.ivError.visible()
                binding.tvUnRecognize.setText(item.errContent ?: "消息解析失败")
                binding.tvUnRecognize.visible()
            } else if (item.statusType == MsgStatus.MSG_SEND_FAIL) {
                binding.ivWarning.visible()
                binding.tvFeedback.visible()
                binding.llResend.layoutReLoadSend.visible()
            }

        }

        override fun isFullSpanItem(itemType: Int): Boolean {
            return false
        }
    }

    /**
     * Pet text replies: the pet avatar plus the item's content, with no status handling.
     */
    private class ReceiveTextItemListener(private val adapter: ChatAdapter) :
        BaseMultiItemAdapter.OnMultiItemAdapterListener<MessageItem, PetTextResponseHolder> {
        override fun onCreate(
            context: Context, parent: ViewGroup, viewType: Int
        ): PetTextResponseHolder {
            return PetTextResponseHolder(
                ItemChatPetTextBinding.inflate(
                    LayoutInflater.from(context), parent, false
                )
            )
        }

        override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean {
            super.onFailedToRecycleView(holder)
            return false
        }

        override fun onBind(holder: PetTextResponseHolder, position: Int, item: MessageItem?) {
            item ?: return
            KLLog.d("更新item:---------TYPE_RECEIVE_TEXT\n" + item.toJson())
            val context = adapter.context
            val binding = holder.binding
            adapter.showPetAvatar(context, binding.ivPet)
            binding.tvText.setText(item.content)
        }

        override fun isFullSpanItem(itemType: Int): Boolean {
            return false
        }
    }

    /**
     * Countdown rows: the full bind writes the first label and loads the avatar. Later
     * status_changed payloads rewrite only the label through updatePetCountdown.
     */
    private class ReceiveCountdownItemListener(private val adapter: ChatAdapter) :
        BaseMultiItemAdapter.OnMultiItemAdapterListener<MessageItem, PetCountdownResponseHolder> {
        override fun onCreate(
            context: Context, parent: ViewGroup, viewType: Int
        ): PetCountdownResponseHolder {
            return PetCountdownResponseHolder(
                ItemChatPetCountdownBinding.inflate(
                    LayoutInflater.from(context), parent, false
                )
            )
        }

        override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean {
            super.onFailedToRecycleView(holder)
            return false
        }

        @SuppressLint("SetTextI18n")
        override fun onBind(
            holder: PetCountdownResponseHolder, position: Int, item: MessageItem?
        ) {
            item ?: return
            KLLog.d("更新item:---------TYPE_RECEIVE_COUNTDOWN\n" + item.toJson())
            val context = adapter.context
            val binding = holder.binding
            adapter.showPetAvatar(context, binding.ivPet)
            // Builds the same text as updatePetCountdown, so full and partial binds show an
            // identical label for the same content.
            binding.tvCountdown.setText("正在传输心声 " + item.content + "秒...")
        }

        override fun isFullSpanItem(itemType: Int): Boolean {
            return false
        }
    }

    /**
     * Copies the account's current pet name into every received item, but only when the account
     * has one, and rebinds each received row; sent rows are untouched.
     */
    fun updateReceiveItemUI() {
        items.forEachIndexed { index, item ->
            when (item.uiType) {
                UIType.TYPE_RECEIVE_TEXT, UIType.TYPE_RECEIVE_IMAGE, UIType.TYPE_RECEIVE_VIDEO, UIType.TYPE_RECEIVE_VIDEO_MULTI, UIType.TYPE_RECEIVE_COUNTDOWN -> {
                    AccountManager.getUserInfo()?.petName?.let {
                        item.petName = it
                    }
                    notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * Rebinds every sent text, audio, image and video row so they re-read useInfo; pet audio rows
     * are not in this set.
     */
    fun updateSendItemUI() {
        items.forEachIndexed { index, item ->
            when (item.uiType) {
                UIType.TYPE_SEND_TEXT, UIType.TYPE_SEND_AUDIO, UIType.TYPE_SEND_IMAGE, UIType.TYPE_SEND_VIDEO -> {
                    KLLog.d("更新item updateSendItemUI-----$index")
                    notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * Replaces useInfo before the rebinds, so they load the new avatar; received rows are not
     * rebound here.
     */
    fun updateUserInfo(useInfo: UserInfo?) {
        this.useInfo = useInfo
        updateSendItemUI()
    }
}
