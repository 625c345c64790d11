/*
 * Drives a pet chat screen. It builds outgoing text, image, video and audio message items and
 * hands them to ChatRepository. It sends them over a WebSocket through a bound ImMessageService
 * and folds the service's JSON replies back into stored message items. The string field
 * sendMsgState is shared across calls: addNewMessage sets it to "Generating", sendMediaMsg2Im
 * sends only while it holds that value, and replies, stop messages or the timeout coroutine set it
 * back to "Stopped". Sending needs setDefaults to have filled the ids and getImToken_2 to have
 * bound the service first. Each send also starts a timeout job and an on-screen countdown, and a
 * matching reply cancels the timeout job.
 */
package com.quanoto.pet.ui.module.chat

import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.CountDownTimer
import android.os.IBinder
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quanoto.pet.PetCircleApp
import com.quanoto.pet.R
import com.quanoto.pet.bean.chat.MediaObj
import com.quanoto.pet.bean.chat.MessageItem
import com.quanoto.pet.bean.chat.MsgStatus
import com.quanoto.pet.bean.chat.UIType
import com.quanoto.pet.bean.chat.im.ImMessage
import com.quanoto.pet.bean.chat.im.ReceivedImMessageData
import com.quanoto.pet.bean.setting.QuanoToConstants
import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.deps.service.base.Result
import com.quanoto.pet.deps.service.model.response.AppVersionInfo
import com.quanoto.pet.deps.service.model.response.PetSound
import com.quanoto.pet.deps.service.model.response.RecommendPrompt
import com.quanoto.pet.deps.service.model.response.SignConfigAndState
import com.quanoto.pet.deps.service.repository.RepositoryFactory
import com.quanoto.pet.helper.NotificationHelper
import com.quanoto.pet.infra.base.ui.toast.showToast
import com.quanoto.pet.infra.common.App
import com.quanoto.pet.infra.common.kts.toJson
import com.quanoto.pet.infra.common.utils.DatetimeUtil
import com.quanoto.pet.infra.common.utils.Json
import com.quanoto.pet.infra.common.utils.NetWorkUtils
import com.quanoto.pet.infra.common.utils.TimeUtils
import com.quanoto.pet.infra.event.bus.postEvent
import com.quanoto.pet.infra.log.KLLog
import com.quanoto.pet.infra.storage.sp.AppSp
import com.quanoto.pet.sdk.jpush.JpushInitHelper
import com.quanoto.pet.sdk.umeng.UmengInitHelper
import com.quanoto.pet.third.oss.OssUploadResult
import com.quanoto.pet.util.KLMediaHelp
import com.quanoto.pet.util.KLTimeHelp
import com.quanoto.pet.util.MessageHelper
import com.quanoto.pet.widdget.dialog.common.LoadingHelper
import com.luck.picture.lib.entity.LocalMedia
import com.umeng.socialize.bean.SHARE_MEDIA
import java.io.File
import java.net.ConnectException
import javax.net.ssl.SSLHandshakeException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import unnamed.SocketMessageEvent

class ChatViewModel2 : ViewModel() {
    val tag = "ChatViewModel"
    /**
     * userId, petId and petName start empty and are filled by setDefaults. Until then, items and
     * prompts are built with blank ids. For example, the fallback prompts requested from init read
     * petName while it is still empty.
     */
    var userId: String = ""
    var petId: String = ""
    var petName: String = ""
    /**
     * Set by getImToken_2 after a successful connect call, and copied into every ImMessage
     * envelope built by sendMediaMsg2Im.
     */
    var imToken: String = ""

    /**
     * The DAO is fetched once at construction. It is shared with ChatRepository and is also read
     * directly by findMessageByUniqueId and loadFromNetworkOrLocalSync.
     */
    private val msgDao = PetCircleApp.instance.dataBase.messageItemDao()
    val recommendPrompt = MutableLiveData<List<RecommendPrompt>>()
    /**
     * Starts as an empty list. setDefaults resets it to empty and passes it to the repository
     * again.
     */
    internal val _historyMessages = MutableLiveData<List<MessageItem>>(emptyList())
    val historyMessages: MutableLiveData<List<MessageItem>> = _historyMessages

    private var imMessageService: ImMessageService? = null
    private var isBound = false
    /**
     * Holds the uniqueId of the last message passed to sendMediaMsg2Im. sendImStop uses it to name
     * the message to stop.
     */
    var lastSendMessageId: String? = null
    private var isReceiverRegistered = false

    /**
     * Only "Generating" and "Stopped" are assigned in this class. sendImStop compares it with
     * "Sent" before it sends a stop request to the service.
     */
    var sendMsgState = "Stopped"

    internal val _showStop = MutableLiveData(false)
    val showStop: LiveData<Boolean> = _showStop
    /**
     * Timeout in milliseconds for the current send. addSendMessage overwrites it on every send. It
     * sets the delay of the fail coroutine and the length of the countdown placeholder, and it is
     * the window passed to KLTimeHelp.getMsgIntervalTooLong when replies are matched.
     */
    var timeAutoStop = 20000L

    private val _petSoundList = MutableLiveData<List<PetSound>>(emptyList())
    val petSoundList : MutableLiveData<List<PetSound>> get() = _petSoundList

    /**
     * checkNotificationEnabled sets it to 4 when the notification dialog should be shown.
     */
    val checkShowDialogStep = MutableLiveData<Int>()

    val versionInfo = MutableLiveData<AppVersionInfo>()

    val checkInResult = MutableLiveData<Boolean>()

    val signConfigAndState = MutableLiveData<SignConfigAndState>()

    private var mContext: Context? = null

    /**
     * Kotlin runs this block before the property initializers declared below it. So anything it
     * reaches synchronously cannot rely on countdownJob, chatRepository, serviceConnection or
     * broadcastReceiver yet. getRecommendPrompt runs with refreshPrompt false, so the first
     * history load follows the prompt request.
     */
    init {
        getRecommendPrompt()
        jpushReport()
    }

    private var countdownJob: Job? = null
    private var heartbeatJob: Job? = null
    private var connectJob: Job? = null

    /**
     * Only error events are written here, from main and IO coroutines alike. A MutableStateFlow
     * accepts writes from any thread.
     */
    internal val _socketEvent = MutableStateFlow<SocketMessageEvent?>(null)
    val socketEvent: StateFlow<SocketMessageEvent?> get() = _socketEvent

    /**
     * The repository receives the DAO, a snapshot of the current history list (empty at
     * construction), and showStop cast back to its mutable type so it can toggle the stop button.
     * The cast holds because showStop is backed by _showStop. It also receives a listener that
     * routes finished media uploads back into sendMediaMsg2Im.
     */
    internal val chatRepository = ChatRepository(
        msgDao,
        historyMessages.value ?: emptyList(),
        showStop as MutableLiveData,
        object : IImMsgStateListener {
            // The upload result becomes the IM payload in place of the plain text wrapper.
            override fun onSendImMsg(message: MessageItem, result: OssUploadResult?) {
                sendMediaMsg2Im(message, result)
            }
        }
    )

    /**
     * When the bind completes, the in-process binder is cast to get the service instance. The
     * socket is opened and a callback holding this view model is registered. The cast works only
     * because the service returns its LocalBinder in the same process.
     */
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, binder: IBinder) {
            val localBinder = binder as ImMessageService.LocalBinder
            imMessageService = localBinder.getService()
            imMessageService?.connectWebSocket()
            imMessageService?.registerCallback(ServiceConnectionCallback(this@ChatViewModel2))
        }

        // Clearing the reference turns later sendMessage, sendScheme and sendImStop calls into
        // no-ops through the safe calls.
        override fun onServiceDisconnected(name: ComponentName) {
            imMessageService = null
            isBound = false
        }
    }

    // 接收 WebSocket 服务广播的事件，切到主线程分发
    private val broadcastReceiver = WebSocketBroadcastReceiver { event ->
        viewModelScope.launch(Dispatchers.Main) {
            onSocketEvent(event)
        }
    }

    /**
     * 发送消息后的倒计时
     */
    private var petMsgCountDownTimer: CountDownTimer? = null

    /**
     * 发送文字消息
     * @param content
     */
    fun makeTextMessage(content: String) {
        // Type 1 maps to TYPE_SEND_TEXT in makeMessageItem.
        addSendMessage(makeMessageItem(1, null, content))
    }

    /**
     * 发送图片或视频消息
     * @param media
     */
    fun makeImageVideoMessage(media: LocalMedia) {

        // Decides between type 2 (image) and type 4 (video).
        val isImage = KLMediaHelp.isImage(media)

        // 裁剪过的图片发送裁剪后的文件
        val path = if (media.isCut) media.cutPath else media.realPath
        // The same local path fills url, filePath and imagePath, so the bubble can render from the
        // local file before any upload. timeLength is the duration as a string, for example 5000
        // becomes "5000".
        var mediaObj = MediaObj()
        mediaObj.url = path
        mediaObj.filePath = path
        mediaObj.imagePath = path
        mediaObj.imageWidth = media.width
        mediaObj.imageHeight = media.height
        mediaObj.size = media.size
        mediaObj.duration = media.duration
        mediaObj.timeLength = media.duration.toString()
        mediaObj.fileName =  media.fileName

        if (!isImage) {
            // The video cover is extracted from realPath, not the cut path, and replaces
            // imagePath. The video message is added only inside the cover callback, so a video
            // send starts later than an image send.
            KLMediaHelp.saveVideoCoverAsync(media.realPath,PetCircleApp.instance){ coverPath ->
                mediaObj.imagePath = coverPath
                addSendMessage(makeMessageItem(4, mediaObj, null))
            }
        } else {
            addSendMessage(makeMessageItem(2, mediaObj, null))
        }
    }

    /**
     * 构建发送消息
     * @param type
     * @param mediaObj
     * @param text
     */
    private fun makeMessageItem(
        type: Int,
        mediaObj: MediaObj? = null,
        text: String? = null
    ) : MessageItem {

        // Every outgoing item gets a fresh local uniqueId and status TXT_INIT. That uniqueId later
        // travels as clientMessageId, which replies use to find the item. fetchHistoryMessages
        // turns any item still in TXT_INIT into PARSE_FAIL on reload.
        val messageItem = MessageItem(
            userID = userId,
            petID = petId,
            petName = petName,
            type = type,
            content = text,
            mediaObj = mediaObj
        )
        messageItem.uniqueId = MessageHelper.generatedLocalMsgId(userId, petId)
        messageItem.statusType = MsgStatus.TXT_INIT

        // Type codes map to send UI types: 1 is text, 2 is image, 3 is audio, 4 is video and 5 is
        // pet audio. Any other code falls back to text.
        when (type) {
            1 -> {
                messageItem.uiType = UIType.TYPE_SEND_TEXT
            }
            3 -> {
                messageItem.uiType = UIType.TYPE_SEND_AUDIO
            }
            2 -> {
                messageItem.uiType = UIType.TYPE_SEND_IMAGE
            }
            4 -> {
                messageItem.uiType = UIType.TYPE_SEND_VIDEO
            }
            5 -> {
                messageItem.uiType = UIType.TYPE_SEND_PET_AUDIO
            }
            else -> {
                messageItem.uiType = UIType.TYPE_SEND_TEXT
            }
        }
        // Every outgoing item gets localType 2. The audio branch of the user-reply path in
        // parseMessageFromJson sets it to 1.
        messageItem.localType = 2

        return messageItem
    }

    /**
     * 发送语音消息
     * @param audioFile
     */
    fun makeAudioMessage(isEntityAudio: Boolean = false, audioFile: File, duration: Long? = null) {
        // isEntityAudio picks type 5 (TYPE_SEND_PET_AUDIO), otherwise type 3 (TYPE_SEND_AUDIO).
        val type = if (isEntityAudio) 5 else 3

        // A null duration leaves timeLength as "" and duration as null.
        val mediaObj = MediaObj(
            filePath = audioFile.absoluteFile.absolutePath ?: "",
            timeLength = duration?.toString() ?: "",
            duration = duration
        )

        addSendMessage(makeMessageItem(type, mediaObj, null))
    }

    /**
     * 添加发送消息
     * @param messageItem
     */
    private fun addSendMessage(messageItem: MessageItem) {

        // When there is no network, nothing is added to the list. The method only reports a
        // failed-send event and shows a toast.
        val status = NetWorkUtils.isNetworkAvailable(App.getContext())
        if (!status) {

            // Picks the analytics key by uiType: 11 reports under the text key, 12 under pictures
            // and 14 under video. Anything else reports under text.
            val key = when (messageItem.uiType) {
                11 -> "petchat_text_results"
                12 -> "petchat_pictures_results"
                14 -> "petchat_video_results"
                else -> "petchat_text_results"
            }

            addSendMessageResultUmengEvent(key, 0, "network_error")

            val context = App.getContext()
            val error = context.getString(R.string.network_unavailable)
            showToast(error)
            return
        }

        // Picks a random timeout in whole seconds, with both ends of each range included. For
        // example, uiType 14 draws from 30..40, so a draw of 35 gives 35000 ms. uiType 12 draws
        // from 20..30, and uiTypes 10, 11 and 15 draw from 10..20. Other types get a fixed 20000.
        val timeoutMillis = when (messageItem.uiType) {
            14 -> {
                val millions = (30..40).random()
                millions * 1000L
            }
            12 -> {
                val millions = (20..30).random()
                millions * 1000L
            }
            11 -> {
                val millions = (10..20).random()
                millions * 1000L
            }
            10 -> {
                val millions = (10..20).random()
                millions * 1000L
            }
            15 -> {
                val millions = (10..20).random()
                millions * 1000L
            }
            else -> {
                20000L
            }
        }
        // Stored in the shared field, so a newer send replaces the window that replies to earlier
        // messages are checked against.
        timeAutoStop = timeoutMillis

        // The message is added and its timeout job started first. The countdown placeholder is
        // queued on the main thread after that.
        addNewMessage(messageItem)

        addLoadingCountdownMessage(messageItem)
    }

    /**
     * Marks generation as running and keeps only one timeout job alive. After timeAutoStop, the
     * job marks the item MSG_SEND_FAIL, resets the state to "Stopped" and saves the item. Reply
     * handling, sendImStop and stopCountDown cancel it before it fires.
     */
    private fun addNewMessage(messageItem: MessageItem) {
        this.sendMsgState = "Generating"
        KLLog.d("聊天服务：----update sendMsgState>>$sendMsgState")
        // Cancelling the previous job means an earlier message still waiting for a reply is no
        // longer marked failed by timeout.
        countdownJob?.cancel()
        countdownJob = viewModelScope.launch(Dispatchers.IO) {
            delay(timeAutoStop)
            messageItem.statusType = MsgStatus.MSG_SEND_FAIL
            this@ChatViewModel2.sendMsgState = "Stopped"
            KLLog.d("聊天服务：----update sendMsgState>>$sendMsgState")
            chatRepository.addOrUpdateMessage(messageItem, false, true)
        }
        // The repository gets the item after the timeout job is scheduled. The job cannot fire
        // before this line because its delay is at least 10 seconds.
        chatRepository.addNewMessage(messageItem)
    }

    /**
     * 添加加载倒计时消息
     * @param messageItem
     */
    private fun addLoadingCountdownMessage(messageItem: MessageItem) {
        KLLog.d("updateLastItem 添加一条倒计时消息", "updateLastItem")
        // The placeholder starts with content "20", but the timer's ticks soon overwrite it with
        // the seconds left. It is marked finished and typed TYPE_RECEIVE_COUNTDOWN, which
        // fetchHistoryMessages filters out on reload.
        val saveItem = MessageItem(
            userID = userId,
            petID = petId,
            petName = petName,
            type = 1,
            content = "20"
        )

        saveItem.uniqueId = MessageHelper.generatedLocalMsgId(userId, petId)
        saveItem.uiType = UIType.TYPE_RECEIVE_COUNTDOWN
        saveItem.statusType = MsgStatus.MSG_PROCESS_FINISH

        // Started on the main thread because CountDownTimer posts its ticks through a Handler
        // bound to the creating thread's Looper.
        viewModelScope.launch(Dispatchers.Main) {
            startCountDown(saveItem, messageItem, timeAutoStop)
        }
    }

    /**
     * 发送一条消息到IM
     */
    fun sendMediaMsg2Im(newMessage: MessageItem, uploadResult: OssUploadResult? = null) {
        // Runs on IO. Text items have no upload result, so their content is wrapped as
        // OssUploadResult("text", content). The local uniqueId goes on the payload as
        // clientMessageId, and replies use it to find the item. If the timeout already set the
        // state to "Stopped", or the service is not bound, nothing is sent.
        viewModelScope.launch(Dispatchers.IO) {
            val im = ImMessage(userId, petId, imToken)

            // When an upload result is given, that same object is changed in place to carry the
            // clientMessageId.
            val imMessage = uploadResult ?: OssUploadResult("text", newMessage.content)
            imMessage.clientMessageId = newMessage.uniqueId
            lastSendMessageId = newMessage.uniqueId
            im.data = imMessage

            KLLog.d("聊天服务：----send message: sendMsgState>>$sendMsgState\nimMessage>>${imMessage.toJson()}")

            if (sendMsgState == "Generating") {
                imMessageService?.sendMessage(im.toJson(), newMessage)
            }
        }
    }

    /**
     * 解析IM消息并更新对应的item
     */
    fun parseMessageFromJson(result: String) {
        // Decodes one socket payload and routes it. Code 200 with sendType stopMessage only resets
        // the state. An image aimed at the pet without a clientMessageId becomes a new received
        // image. Other 200 replies are matched to the sent item by clientMessageId. Any other code
        // marks that item PARSE_FAIL. Every exception is logged and swallowed, so one bad frame
        // never throws out of this method.
        try {
            val receivedMessage = Json.fromJson(result, ReceivedImMessageData::class.java)
            KLLog.d("聊天服务：----更新item 解析数据  parseMessageFromJson: $result")
            // For bizCode 401003, the socket is force-closed and getImToken_2 fetches a new token
            // and binds again. The payload itself is dropped.
            if (receivedMessage?.bizCode == 401003) {
                imMessageService?.forceCloseWebSocket()
                getImToken_2()
                return
            }

            // A reply without data is ignored. When fileUrl is present, it becomes a MediaObj with
            // no local filePath.
            val myData = receivedMessage?.data ?: return
            var mediaObj: MediaObj? = null
            if (myData.fileUrl != null) {
                mediaObj = MediaObj(url = myData.fileUrl, filePath = null, timeLength = myData.timeLength)
            }

            if (receivedMessage.code == 200) {
                if ("stopMessage" == myData.sendType) {
                    this.sendMsgState = "Stopped"
                    KLLog.d("聊天服务：----update sendMsgState2>>$sendMsgState")
                    return
                }

                // Covers an image reply with no clientMessageId aimed at the pet. It is added as a
                // new received image item without any lookup and ends generation.
                if (myData.clientMessageId.isNullOrEmpty() && "image" == myData.sendType && myData.receiver == "pet") {
                    val messageItem = MessageItem(
                        userID = userId,
                        petID = myData.petId ?: "",
                        petName = petName,
                        type = 1,
                        content = myData.receiveContent,
                        emotion = myData.emotion,
                        mediaObj = mediaObj
                    ).apply {
                        messageId = myData.messageId
                        uniqueId = MessageHelper.generatedLocalMsgId(userId, myData.petId ?: "")
                        uiType = UIType.TYPE_RECEIVE_IMAGE
                        statusType = MsgStatus.MSG_PROCESS_FINISH
                    }

                    chatRepository.addOrUpdateMessage(messageItem, true, true)
                    this.sendMsgState = "Stopped"
                    KLLog.d("聊天服务：----update sendMsgState2>>$sendMsgState")

                } else {
                    myData.clientMessageId?.let { clientMessageId ->
                        if (!KLTimeHelp.getMsgIntervalTooLong(clientMessageId, timeAutoStop)){
                            // Posted for every reply that passes the window check, before the
                            // lookup and whether or not the item is found.
                            postEvent("CHECK_REMOVE_COUNTDOWN_ITEM_MSG")
                            if (myData.receiver == "user") {
                                // Replies addressed to the user update the original item in place.
                                // The callback runs on an IO thread. A missing item, or one the
                                // user stopped (MSG_STOP), is left alone and the timeout job keeps
                                // running. Only audio replies change content, media and status.
                                // Other types re-save the item unchanged but still cancel the
                                // timeout and end generation.
                                findMessageByUniqueId(clientMessageId) { item ->
                                    if (item == null || item.statusType == MsgStatus.MSG_STOP) return@findMessageByUniqueId
                                    if (myData.receiveType == "audio") {
                                        item.content = myData.receiveContent
                                        item.uiType = item.uiType
                                        item.uniqueId = clientMessageId
                                        item.content = myData.receiveContent
                                        item.mediaObj = mediaObj
                                        addSendMessageResultUmengEvent("petchat_text_results", 1)
                                        item.statusType = MsgStatus.MSG_PROCESS_FINISH
                                        item.localType = 1
                                    }
                                    countdownJob?.cancel()
                                    chatRepository.addOrUpdateMessage(item, false)
                                    sendMsgState = "Stopped"
                                    KLLog.d("聊天服务：----update sendMsgState2>>Stopped")
                                }
                            } else {
                                // Other replies mark the original item finished and add a separate
                                // reply item. A stopped original aborts this path, but a missing
                                // one does not. In that case the reply is still built, and its
                                // media fields copied from the original stay null.
                                findMessageByUniqueId(clientMessageId) { item ->
                                    if (item != null && item.statusType == MsgStatus.MSG_STOP) return@findMessageByUniqueId
                                    countdownJob?.cancel()
                                    if (item != null) {
                                        item.statusType = MsgStatus.MSG_PROCESS_FINISH
                                        chatRepository.addOrUpdateMessage(item, false)
                                    }
                                    val replyItem = MessageItem(
                                        userID = userId,
                                        petID = myData.petId ?: "",
                                        petName = petName,
                                        type = 1,
                                        content = myData.receiveContent,
                                        emotion = myData.emotion,
                                        mediaObj = mediaObj
                                    )
                                    replyItem.messageId = myData.messageId
                                    replyItem.uniqueId = MessageHelper.generatedLocalMsgId(userId, petId)
                                    // The receive type decides the reply's shape. "text" becomes a
                                    // received image that carries the sent image's local media,
                                    // with the sent url as coverUrl. "audio" reuses the sent
                                    // item's uniqueId and uiType (15 if none). "video" uses
                                    // fileUrl as both url and cover. "videoScheme" carries the
                                    // scheme list. Any other type returns here without saving a
                                    // reply or resetting sendMsgState, although the original was
                                    // already marked finished above.
                                    when (myData.receiveType) {
                                        "text" -> {
                                            if (mediaObj == null) {
                                                replyItem.mediaObj = MediaObj(
                                                    coverUrl = item?.mediaObj?.url,
                                                    imagePath = item?.mediaObj?.imagePath,
                                                    filePath = item?.mediaObj?.filePath,
                                                    imageWidth = item?.mediaObj?.imageWidth,
                                                    imageHeight = item?.mediaObj?.imageHeight,
                                                    size = item?.mediaObj?.size,
                                                    fileName = item?.mediaObj?.fileName
                                                )
                                            } else {
                                                replyItem.mediaObj?.let { replyMediaObj ->
                                                    replyMediaObj.coverUrl = item?.mediaObj?.url
                                                    replyMediaObj.filePath = item?.mediaObj?.filePath
                                                    replyMediaObj.imagePath = item?.mediaObj?.imagePath
                                                    replyMediaObj.size = item?.mediaObj?.size
                                                    replyMediaObj.fileName = item?.mediaObj?.fileName
                                                    replyMediaObj.imageHeight = item?.mediaObj?.imageHeight
                                                    replyMediaObj.imageWidth = item?.mediaObj?.imageWidth
                                                }
                                            }
                                            replyItem.uiType = UIType.TYPE_RECEIVE_IMAGE
                                            addSendMessageResultUmengEvent("petchat_pictures_results", 1)
                                        }
                                        "audio" -> {
                                            replyItem.content = myData.receiveContent
                                            replyItem.uiType = item?.uiType ?: 15
                                            // The audio reply takes the sent message's uniqueId
                                            // rather than the fresh one assigned above.
                                            replyItem.uniqueId = clientMessageId
                                            replyItem.content = myData.receiveContent
                                            replyItem.mediaObj = mediaObj
                                            addSendMessageResultUmengEvent("petchat_text_results", 1)
                                        }
                                        "video" -> {
                                            val videoObj = MediaObj(
                                                url = myData.fileUrl,
                                                coverUrl = myData.fileUrl,
                                                imagePath = item?.mediaObj?.imagePath,
                                                filePath = item?.mediaObj?.filePath,
                                                timeLength = myData.timeLength,
                                                imageWidth = item?.mediaObj?.imageWidth,
                                                imageHeight = item?.mediaObj?.imageHeight,
                                                size = item?.mediaObj?.size,
                                                duration = item?.mediaObj?.duration,
                                                fileName = item?.mediaObj?.fileName
                                            )
                                            replyItem.content = myData.fileContent
                                            replyItem.mediaObj = videoObj
                                            replyItem.uiType = UIType.TYPE_RECEIVE_VIDEO
                                            replyItem.type = 4
                                            addSendMessageResultUmengEvent("petchat_video_results", 1)
                                        }
                                        "videoScheme" -> {
                                            replyItem.schemeList = myData.schemeList
                                            replyItem.uiType = UIType.TYPE_RECEIVE_VIDEO_MULTI
                                            replyItem.type = 4
                                        }
                                        else -> return@findMessageByUniqueId
                                    }
                                    replyItem.statusType = MsgStatus.MSG_PROCESS_FINISH
                                    // Audio replies pass false as the second argument, every other
                                    // type passes true.
                                    chatRepository.addOrUpdateMessage(replyItem, "audio" != myData.receiveType, true)
                                    sendMsgState = "Stopped"
                                    KLLog.d("聊天服务：----update sendMsgState2>>Stopped")
                                }
                            }
                        }
                    }
                }
            } else {
                // Covers a non-200 reply. The timeout job is cancelled even when the item is
                // missing or stopped, before the null check. errContent takes the server message
                // for code 400, otherwise the localized default. That default is null while
                // mContext is unset, and mContext is assigned only in fetchHistoryMessages.
                myData.clientMessageId?.let { clientMessageId ->
                    if (!KLTimeHelp.getMsgIntervalTooLong(clientMessageId, timeAutoStop)){
                        postEvent("CHECK_REMOVE_COUNTDOWN_ITEM_MSG")
                        findMessageByUniqueId(clientMessageId) { item ->
                            countdownJob?.cancel()
                            KLLog.d("findLocal Message: $item ", tag)
                            if (item == null || item.statusType == MsgStatus.MSG_STOP) return@findMessageByUniqueId
                            KLLog.d("findLocal notEmpty: $item ", tag)
                            val errorTips = mContext?.getString(R.string.net_error_default_tips)
                            // The analytics key defaults to text. For a non-user receiver, "text"
                            // switches it to pictures and "video" switches it to video.
                            var eventId = "petchat_text_results"
                            if (myData.receiver != "user") {
                                when (myData.receiveType) {
                                    "text" -> eventId = "petchat_pictures_results"
                                    "video" -> eventId = "petchat_video_results"
                                }
                            }
                            item.errContent = if (400 == receivedMessage.code) receivedMessage.message else errorTips
                            item.statusType = MsgStatus.PARSE_FAIL
                            item.uniqueId = item.uniqueId
                            // The failure reason is reported as sensitive_words when the server
                            // message contains the checked substring, otherwise as failure_parse.
                            addSendMessageResultUmengEvent(
                                eventId,
                                0,
                                if (receivedMessage.message.contains("敏感")) "sensitive_words" else "failure_parse"
                            )
                            KLLog.d("add Message: $item ", tag)
                            chatRepository.addOrUpdateMessage(item, false, true)
                            sendMsgState = "Stopped"
                            KLLog.d("聊天服务：----update sendMsgState2>>Stopped")
                        }
                    }
                }
            }
        } catch (e: Exception) {
            KLLog.d("add Message printStackTrace : $e ", tag)
            e.printStackTrace()
        }
    }

    /**
     * 停止消息生成
     *  1. 发送停止到IM
     */
    fun sendImStop() {
        // Cancels the timeout and has the repository stop with code 18. A stop request reaches the
        // IM service only when sendMsgState equals "Sent". The stop button is hidden and a local
        // "停止回答" reply item is appended. sendMsgState itself is not changed here.
        countdownJob?.cancel()

        chatRepository.stopMessage(18)

        if (this.sendMsgState == "Sent") imMessageService?.sendImStop(lastSendMessageId)
        _showStop.postValue(false)

        val messageItem = MessageItem(
            userID = userId,
            petID = petId,
            petName = petName,
            type = 1,
            content = "停止回答",
        )
        messageItem.uniqueId = MessageHelper.generatedLocalMsgId(userId, petId)
        messageItem.uiType = UIType.TYPE_RECEIVE_TEXT
        messageItem.statusType = MsgStatus.MSG_PROCESS_FINISH

        chatRepository.addOrUpdateMessage(messageItem, true, true)
    }

    /**
     * 重新发送消息
     *
     * @param message
     */
    fun sendMessageAgain(message: MessageItem) {
        // The resend is a new item with a fresh uniqueId, so late replies carrying the old
        // clientMessageId no longer match it. The old item is deleted only when the network is up.
        val messageItem = MessageItem(
            userID = userId,
            petID = petId,
            petName = petName,
            type = message.type,
            content = message.content,
            mediaObj = message.mediaObj
        )
        messageItem.uniqueId = MessageHelper.generatedLocalMsgId(userId, petId)
        messageItem.statusType = MsgStatus.TXT_INIT
        messageItem.uiType = message.uiType
        messageItem.localType = 2

        if (NetWorkUtils.isNetworkAvailable(App.getContext())) chatRepository.delMessageToDatabase(message.uniqueId)
        // addSendMessage repeats the network check, so a resend made while offline keeps the old
        // item and adds nothing.
        addSendMessage(messageItem)
    }

    /**
     * 发送选项
     *
     * @param schemeID
     */
    fun sendScheme(schemeID: String) {
        // Hides the stop button first. The scheme is sent only if the service is currently bound.
        _showStop.postValue(false)
        imMessageService?.sendScheme(schemeID)
    }

    /**
     * 关闭连接并停止心跳
     */
    fun cancelAllRequest() {
        // Stops the socket side of the screen. It is called from onCleared.
        closeSocket()
        stopHeartbeat()
    }

    private fun closeSocket(){
        // connectJob holds the history-load job started in fetchHistoryMessages, so cancelling it
        // stops a load still in progress. Unbinding needs mContext, which also comes from
        // fetchHistoryMessages. Without it, no unbind happens.
        connectJob?.cancel()
        mContext?.let { unbindWebSocketService(it) }
    }

    /*************************** Network Request ******************************/

    /**
     * 获取推荐提示
     */
    fun getRecommendPrompt(refreshPrompt: Boolean = false) {
        // Launches on viewModelScope's main dispatcher. Any result other than Success, including
        // Error, falls back to three local prompts prefixed with petName. Only when refreshPrompt
        // is false does history loading follow.
        viewModelScope.launch {
            val repository = RepositoryFactory.getConversationRepository()
            val result = repository.recommendPrompt()

            if (result is Result.Success) {
                recommendPrompt.value = result.data
            } else {
                val list = ArrayList<RecommendPrompt>()
                list.add(RecommendPrompt(1, 0, "$petName 我们一起出来玩吧"))
                list.add(RecommendPrompt(1, 0, "$petName 快来我身边"))
                list.add(RecommendPrompt(1, 0, "$petName 过来坐下"))
                recommendPrompt.value = list
            }

            if (!refreshPrompt){
                fetchHistoryMessages(App.getContext())
            }
        }
    }

    /**
     * 获取IM Token并连接WebSocket
     */
    fun getImToken_2() {
        // A Success result stores the token and binds the service to the returned address. An
        // Error result is published to socketEvent, and other result kinds do nothing. A
        // ConnectException is replaced by a fixed user-facing message, and any other exception is
        // published as is.
        viewModelScope.launch {
            try {
                val messageConnectResult = RepositoryFactory.getConversationRepository()
                    .messageConnect(userId, petId)

                if (messageConnectResult is Result.Success) {
                    KLLog.d("fetchNet: gotResult  ${messageConnectResult.data.webSocketAddress}")
                    imToken = messageConnectResult.data.token

                    KLLog.d("WebSocket connected vm, url ${messageConnectResult.data.webSocketAddress} userId ${userId}  petId ${petId} ")

                    bindWebSocketService(
                        App.getContext(),
                        messageConnectResult.data.webSocketAddress,
                        imToken,
                        userId,
                        petId
                    )
                } else if (messageConnectResult is Result.Error) {
                    _socketEvent.value = SocketMessageEvent.ErrorOccurred(messageConnectResult.exception)
                }
            } catch (e: ConnectException) {
                KLLog.e("Failed to connect to IM server: ${e.message}")
                _socketEvent.value =
                    SocketMessageEvent.ErrorOccurred(Exception("无法连接到聊天服务器，请检查网络设置"))
            } catch (e: Exception) {
                KLLog.e("Error getting IM token: ${e.message}")
                _socketEvent.value = SocketMessageEvent.ErrorOccurred(e)
            }
        }
    }

    fun getPetSoundList() {

        KLLog.d("OkHttpClient  ---------------getPetSoundList>>  petId$petId")

        // With an empty petId, no request is made. setDefaults calls this only after assigning
        // petId.
        if (petId.isEmpty()) return
        viewModelScope.launch {

            val petRepository = RepositoryFactory.getPetRepository()
            val result = petRepository.soundList(this@ChatViewModel2.petId)

            if (result is Result.Success) {
                _petSoundList.value = result.data
            }
        }
    }

    /**
     * Reads the selected index from the activity's voice dialog and waits for the save. If
     * savePetSound returns null, the returned job completes at once.
     */
    fun updatePetSound(activity: ChatActivity): Job = viewModelScope.launch { savePetSound(activity.voiceChooseDialog.curIndex.intValue)?.join() }

    fun savePetSound(position: Int): Job? {

        val sounds = _petSoundList.value
        // A position equal to or past the list size returns null without a request. For example, a
        // list of 3 rejects position 3.
        if (sounds == null || sounds.size <= position) return null

        return viewModelScope.launch {

            val petRepository = RepositoryFactory.getPetRepository()
            val soundId = sounds[position].soundId
            val result = petRepository.savePetSound(petId, soundId)

            if (result is Result.Success) {
                // On success, the list is changed in place so only the chosen index has isDefault
                // 1. Assigning the same list back then notifies observers.
                sounds.forEachIndexed { index, petSound ->
                    petSound.isDefault = if (index == position) 1 else 0
                }

                _petSoundList.value = sounds
            } else if (result is Result.Error) {
                showToast(result.exception.message)
            } else {
                showToast("切换失败，请稍后重试")
            }
        }
    }

    /**
     * 获取最新的用户信息并更新本地
     */
    private fun getLastUserInfo() {
        // Needs a stored user, but fetches by the userId field. Only nickname, sex, profile url
        // and introduce are copied from the server onto the stored record before it is saved and
        // UPDATE_USER_INFO is posted.
        val userInfo = AccountManager.getUserInfo() ?: return
        viewModelScope.launch {

            val userRepo = RepositoryFactory.getUserRepository()
            val result = userRepo.getUserInfo(userId)

            if (result is Result.Success) {
                val resultData = result.data
                val user = userInfo.copy(
                    nickName = resultData.nickName,
                    sex = resultData.sex,
                    userProfileUrl = resultData.profileUrl,
                    introduce = resultData.introduce
                )
                AccountManager.updateLoginUserInfo(user)
                postEvent("UPDATE_USER_INFO")
            }
        }
    }

    /**
     * 上报推送信息
     */
    private fun jpushReport() {
        // Returns at once when no user id is stored. The id is read again inside the coroutine
        // before reporting.
        val userInfo = AccountManager.getUserInfo()
        if (userInfo?.userId == null) return

        viewModelScope.launch {
            val userId = AccountManager.getUserInfo()?.userId ?: return@launch
            val notifyRegistrationId = JpushInitHelper.getRegistrationID(App.getContext())
            val devId = Devices.getDeviceId()

            UmengInitHelper.jpushReport(userId, devId, notifyRegistrationId)
        }
    }

    fun checkNotificationEnabled() {
        val showedGuide = AppSp.petConvProtocolAgreed
        // Skips the whole check, including the sign-in check, when the protocol is not agreed, the
        // channel is "huawei" and huaweiReviewState() is true.
        if (!showedGuide && App._channel == "huawei" && QuanoToConstants.huaweiReviewState()) return

        val lastCheckTime = AppSp.getCheckNotificationSwitchStatusLastTime()
        val enabled = NotificationHelper.isNotificationEnabled(App.getContext())
        // The span is measured in units of 86400000 ms (one day) since the last check. For
        // example, with notifications off and a last check eight days ago, 8 >= 7 sets dialog step
        // 4.
        val time = TimeUtils.getTimeSpanByNow(lastCheckTime, 86400000)
        KLLog.d(
            "checkNotificationEnabled:----------start： enabled:$enabled" +
                    "  lastCheckTime:$lastCheckTime" +
                    "  time:$time "
        )

        // At most one prompt flow runs per call: the notification dialog step, or else the sign-in
        // check.
        if (!enabled && time >= 7) {
            KLLog.d("checkNotificationEnabled:----------true")
            checkShowDialogStep.value = 4
        } else {
            checkAndGetSignInData()
        }
    }

    // 获取签到信息
    fun checkAndGetSignInData() {
        val settings = QuanoToConstants.settings
        KLLog.d("checkAndGetSignInData:----------signInSwitch>> ${settings.signInSwitch}")

        // Sign-in data is fetched only when signInSwitch is 1 and the dialog was last shown on a
        // different day than today.
        if (settings.signInSwitch != 1) return

        val lastShowCheckInDialogTime = AppSp.lastShowCheckInDialogTime
        KLLog.d("checkAndGetSignInData:----------lastShowCheckInDialogTime>> $lastShowCheckInDialogTime")

        val isSameDay = DatetimeUtil.isSameDay(System.currentTimeMillis(), lastShowCheckInDialogTime)
        if (!isSameDay) {
            KLLog.d("checkAndGetSignInData:----------getSignInData>>")
            val userId = AccountManager.checkUserId()
            viewModelScope.launch {
                checkAndGetSignInData(userId)
            }
        }
    }

    /**
     * 执行签到
     */
    fun performCheckIn(activity: ChatActivity) {
        val userId = AccountManager.checkUserId()
        // Shows a loading dialog and awaits the suspending check-in. CHECK_USER_INFO is posted
        // only when checkInResult is true afterwards.
        LoadingHelper.show(activity, "签到中...")
        viewModelScope.launch {
            performCheckIn(userId)
            if (checkInResult.value == true) postEvent("CHECK_USER_INFO")
        }
    }

    fun checkNewVersion() {
        val userInfo = AccountManager.getUserInfo()
        // Does nothing when no logged-in user id is stored.
        val userId = userInfo?.userId ?: return
        viewModelScope.launch {
            checkNewVersion(userId)
        }
    }

    /*************************** Network Request End ******************************/

    /**
     * 停止定时器
     */
    fun stopCountDown() {
        // Cancelling the CountDownTimer also suppresses its onFinish, so the countdown placeholder
        // is not deleted here. The timeout job is cancelled too.
        this.petMsgCountDownTimer?.cancel()
        this.petMsgCountDownTimer = null

        countdownJob?.cancel()
    }

    private fun stopHeartbeat() {
        heartbeatJob?.cancel()
        heartbeatJob = null
    }

    /**
     * 分享
     *
     * @param context
     * @param message
     * @param type
     */
    fun share(context: Context, message: MessageItem, type: Int = 0) {
        // Share type 1 sends the image url to SHARE_MEDIA.WEIXIN and type 2 to WEIXIN_CIRCLE. Type
        // 0 copies the url to the clipboard, and any other type does nothing. A failed share shows
        // a toast and returns. A successful one reports a share action with shareType 3 in a new
        // coroutine.
        viewModelScope.launch {
            val userId = AccountManager.checkUserId()

            when (type) {
                2, 1 -> { //微信
                    UmengInitHelper.share(
                        context,
                        if (type == 2) SHARE_MEDIA.WEIXIN_CIRCLE else SHARE_MEDIA.WEIXIN,
                        "",
                        "",
                        message.mediaObj?.url ?: "",
                        SHARE_TYPE.SHARE_IMAGE
                    ) { share_media, e ->
                        if (e != null) {
                            showToast("分享失败，请检查所安装应用")
                            return@share
                        }

                        showToast("分享成功")

                        viewModelScope.launch {
                            UmengInitHelper.shareAction(userId = userId, patId = petId, shareType = 3)
                        }
                    }
                }
                0 -> { //复制链接
                    val manager = context.getSystemService(ClipboardManager::class.java)
                    // A message without a media url copies an empty string.
                    val clipData = ClipData.newPlainText("url", message.mediaObj?.url ?: "")
                    manager.setPrimaryClip(clipData)
                    showToast("复制链接成功")
                }
            }
        }
    }

    fun addSendMessageResultUmengEvent(eventId: String, is_success: Int = 1, error_message: String? = null) {
        // is_success is always sent, and error_message is added only when one is given.
        val map: HashMap<String, Any> = hashMapOf(
            "is_success" to is_success
        )
        if (error_message != null) {
            map["error_message"] = error_message
        }
        UmengInitHelper.onEvent(App.getContext(), eventId, map)
    }

    internal fun startCountDown(
        loadingMessageItem: MessageItem,
        sendMessageItem: MessageItem,
        millisInFuture: Long,
        countDownInterval: Long = 1000L
    ){
        // Only one countdown runs at a time. Starting a new one cancels the previous timer without
        // deleting that earlier placeholder.
        petMsgCountDownTimer?.cancel()
        petMsgCountDownTimer = object : CountDownTimer(millisInFuture, countDownInterval) {
            override fun onTick(millisUntilFinished: Long) {
                // Shows whole seconds left by integer division. For example, 34999 ms remaining
                // shows "34". Each tick saves the placeholder again.
                loadingMessageItem.content = (millisUntilFinished / 1000).toString()
                chatRepository.addOrUpdateMessage(loadingMessageItem, false, true)
            }

            override fun onFinish() {
                // When the full time runs out, the placeholder is removed by its uniqueId.
                chatRepository.delMessageToDatabase(loadingMessageItem.uniqueId)
            }
        }.start()
    }

    /**
     * 设置默认用户信息
     */
    fun setDefaults() {
        // The ids must be assigned before the calls below, because getImToken_2, getPetSoundList
        // and getLastUserInfo all read these fields.
        userId = AccountManager.getUserInfo()?.userId ?: ""
        petId = AccountManager.getUserInfo()?.petId ?: ""
        petName = AccountManager.getUserInfo()?.petName ?: ""

        val userInfo = AccountManager.getUserInfo()
        KLLog.d("ChatAc: initDefault-------${userInfo?.toJson()}")

        // Clears the visible history and gives the repository the same empty list.
        _historyMessages.value = emptyList()
        chatRepository.resetMessageList(_historyMessages.value ?: emptyList())
        getImToken_2()
        getPetSoundList()
        getLastUserInfo()
    }

    private fun bindWebSocketService(context: Context, url: String, token: String, userId: String, petId: String) {
        KLLog.d("聊天服务：------------------bindWebSocketService")
        // The connection details travel as intent extras. The service is started before binding,
        // so it is not tied only to the binding. isBound is true only if bindService accepted the
        // request.
        val serviceIntent = Intent(context, ImMessageService::class.java).apply {
            putExtra("server_url", url)
            putExtra("token", token)
            putExtra("user_id", userId)
            putExtra("pet_id", petId)
        }

        context.startService(serviceIntent)
        isBound = context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)

        // The receiver for the "websocket_event" action is registered once per view model, guarded
        // by the flag. It is not exported, so only broadcasts from within the app reach it. A
        // registration failure is logged and the flag stays false.
        if (!isReceiverRegistered) {
            try {
                val intentFilter = IntentFilter("websocket_event")
                ContextCompat.registerReceiver(
                    context,
                    broadcastReceiver,
                    intentFilter,
                    ContextCompat.RECEIVER_NOT_EXPORTED
                )
                isReceiverRegistered = true
                KLLog.d("聊天服务：------------------registerReceiver success")
            } catch (e: Exception) {
                KLLog.e("聊天服务：------------------registerReceiver exception ${e.message}", tag)
            }
        }
    }

    private fun unbindWebSocketService(context: Context) {
        try {
            // runCatching swallows any error from the service's own unbind call. The context
            // unbind and the receiver unregister run only when their flags are set, and each flag
            // is cleared afterwards.
            runCatching { imMessageService?.unbindService(serviceConnection) }
            if (isBound) {
                context.unbindService(serviceConnection)
                isBound = false
            }

            if (isReceiverRegistered) {
                try {
                    context.unregisterReceiver(broadcastReceiver)
                    isReceiverRegistered = false
                    KLLog.d("聊天服务：------------------unregisterReceiver success")
                } catch (e: IllegalArgumentException) {
                    KLLog.w("聊天服务：------------------unregisterReceiver exception ${e.message}", tag)
                }
            }

            KLLog.d("聊天服务：------------------unbindWebSocketService")
        } catch (e: Exception) {
            KLLog.w("聊天服务：------------------unregisterReceiver exception ${e.message}", tag)
        }
    }

    // 根据 uniqueId 查找本地消息，在 IO 线程回调
    fun findMessageByUniqueId(uniqueId: String, callback: (MessageItem?) -> Unit) {
        // The DAO query and the callback both run on an IO thread. Callers in parseMessageFromJson
        // therefore update repository items, countdownJob and sendMsgState from that thread.
        viewModelScope.launch(Dispatchers.IO) {
            val messageItem = msgDao.getMessagesByUniqueId(uniqueId)
            callback(messageItem)
        }
    }

    // history messages
    fun fetchHistoryMessages(context: Context = App.getContext()) {
        // Stores the context for later error strings and unbinding, and keeps the job in
        // connectJob so closeSocket can cancel it. Nothing is loaded until showedGuideMask is
        // true.
        mContext = context
        connectJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                if (!AppSp.showedGuideMask) return@launch

                // filter keeps the same item objects. So the status change below also shows in
                // messages, the full list handed to setHistoryMessages, and the countdown filter
                // only limits which items get rewritten.
                val messages = loadFromNetworkOrLocalSync()
                val loadedMessages = messages
                    .filter {
                        it.uiType != UIType.TYPE_RECEIVE_COUNTDOWN
                    }

                if (loadedMessages.isNotEmpty()) {
                    loadedMessages.forEach {
                        // 上次未发送完成的消息标记为发送失败
                        if (it.statusType == MsgStatus.TXT_INIT) {
                            // An item still in TXT_INIT never finished sending. For example, if
                            // the app was closed mid-send, the item reloads as failed and can be
                            // resent.
                            it.statusType = MsgStatus.PARSE_FAIL
                        }
                    }
                }

                KLLog.d("fetchHistoryMessages: in vm size >> ${messages.size}", tag)

                viewModelScope.launch(Dispatchers.Main) {
                    // History is applied on the main thread.
                    setHistoryMessages(messages.toMutableList())
                }
            } catch (e: SSLHandshakeException) {
                KLLog.e("SSL Handshake failed: ${e.message}")
                // An SSL handshake failure is replaced by a fixed user-facing message. Other
                // exceptions are published unchanged.
                _socketEvent.value = SocketMessageEvent.ErrorOccurred(
                    Exception("SSL证书验证失败，请检查网络设置")
                )
            } catch (e: Exception) {
                KLLog.d("fetchHistoryMessages: exception $e", tag)
                _socketEvent.value = SocketMessageEvent.ErrorOccurred(e)
            }
        }
    }

    private suspend fun loadFromNetworkOrLocalSync(): List<MessageItem> =
        try {
            // Reads only the local DAO for the current userId and petId. Any exception gives an
            // empty list, so history shows empty instead of failing.
            val messages = msgDao.getMessagesSync(userId,petId)
            KLLog.d("success load messages database  ${messages.toJson()}")
            messages
        } catch (e: Exception) {
            KLLog.e("Failed to load messages from database", e)
            emptyList()
        }

    public override fun onCleared() {
        KLLog.d("聊天服务：------onCleared: onCleared")
        // The socket and its jobs are torn down before super.onCleared cancels viewModelScope. The
        // repository is cleared last.
        cancelAllRequest()
        super.onCleared()
        chatRepository.clear()
    }

}
