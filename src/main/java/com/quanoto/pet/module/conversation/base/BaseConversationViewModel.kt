/*
 * Drives a single chat screen. It turns user text into a MessageForSend, streams it through
 * sendMessageServer, and mirrors each streaming event into the message list held by
 * OnMessageUIListener, which is the only store of MessageUI items. init(listener) must run before
 * anything that touches messageUIListener. The SendMessageCallback built for each send launches
 * its UI edits on viewModelScope. The isGenerating flag is set in onPreSend and cleared on finish
 * or error, and it refuses new sends while a reply streams. A network callback registered at
 * construction retries initialisation once connectivity returns after handleNetworkError.
 */
package com.quanoto.pet.module.conversation.base

import android.net.Network
import android.os.Handler
import androidx.annotation.CallSuper
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.quanoto.pet.R
import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.common.network.INetworkCallback
import com.quanoto.pet.common.network.NetworkManager
import com.quanoto.pet.deps.service.chats.SendMessageCallback
import com.quanoto.pet.deps.service.chats.StreamErrorData
import com.quanoto.pet.deps.service.chats.sendMessageServer
import com.quanoto.pet.deps.service.model.chats.MessageUIType
import com.quanoto.pet.deps.service.model.chats.MessageStatus
import com.quanoto.pet.deps.service.model.chats.MessageDirection
import com.quanoto.pet.deps.service.model.chats.ContentUI
import com.quanoto.pet.deps.service.model.chats.MessageForSend
import com.quanoto.pet.deps.service.model.chats.MessageUI
import com.quanoto.pet.deps.service.model.chats.toMessageForSend
import com.quanoto.pet.deps.service.model.chats.updateLastLocalReceive
import com.quanoto.pet.deps.service.model.chats.updateLastReceive
import com.quanoto.pet.deps.service.model.chats.updateLastSend
import com.quanoto.pet.infra.base.ui.KLBaseViewModel
import com.quanoto.pet.infra.base.ui.toast.showToast
import com.quanoto.pet.infra.common.App
import com.quanoto.pet.infra.common.kts.notNull
import com.quanoto.pet.infra.common.kts.toJson
import com.quanoto.pet.infra.common.utils.NetWorkUtils
import com.quanoto.pet.infra.event.bus.postEvent
import com.quanoto.pet.infra.log.KLLog
import okhttp3.sse.EventSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Open so that subclasses can override hooks such as updateMessageType, queryPreIndex,
 * hookMessageForSend, finishMessageUI and errorMessageUI to change what is sent or how replies are
 * shown.
 */
open class BaseConversationViewModel(savedStateHandle: SavedStateHandle) : KLBaseViewModel() {

    companion object {
        private const val TAG = "BaseConversationViewModel"
        const val KEY_INTENT_CONV_ID = "convId"

        const val CONVERSATION_PAGE_LIMIT = 20
        const val PAGE_OFFSET_MIN = 1
    }

    var initializer = false
    var selectMode = false

    /**
     * Null when the saved state holds no value under KEY_INTENT_CONV_ID; conversationID exposes it
     * and can be overridden.
     */
    var currentConvId: String? = savedStateHandle[KEY_INTENT_CONV_ID]

    /**
     * Empty until set; innerInit treats an empty value as fatal, and the value is also the event
     * payload and the first argument to toMessageForSend.
     */
    var convObjectId: String = ""
    open val conversationID: String? get() = currentConvId


    private var isLoadingMore = false
    val refreshEnabled = MutableLiveData(false)

    /**
     * Backed by Compose state, so composables that read isGenerating recompose when a stream
     * starts or ends.
     */
    private val isGeneratingState = mutableStateOf<Boolean>(false)
    var isGenerating: Boolean
        get() = isGeneratingState.value
        set(value) {
            isGeneratingState.value = value
        }
    var streamOutput = true

    private val handler = Handler()

    /**
     * Lateinit, so reading it before init(...) throws UninitializedPropertyAccessException.
     */
    lateinit var messageUIListener: OnMessageUIListener

    /**
     * The base version keeps the stream's index unchanged; the callback's getMessageType delegates
     * here so subclasses can remap it.
     */
    open fun updateMessageType(index: Int, messageType: Int): Int {
        return index
    }

    var showNetworkError = false

    /**
     * Setting showNetworkError is what lets NetWorkCallback.onAvailable trigger networkErrorRetry
     * later.
     */
    fun handleNetworkError() {
        toHideLoading()
        showNetworkError = true
        postEvent("TOPIC_NETWORK_ERROR_TIPS", convObjectId)
    }

    open fun onStartConversation() {
        messageUIListener.onStartConversation()
    }

    open fun onEndConversation() {
    }

    /**
     * Items with index 0 or below are skipped, so only numbered messages count as the last
     * received one.
     */
    fun findLastReceiveMessage(): MessageUI<ContentUI>? {
        return messageUIListener.getMessageUIs().lastOrNull {
            it.index > 0 && it.direction == MessageDirection.Receive
        }
    }

    fun findLastSendMessage(): MessageUI<ContentUI>? {
        return messageUIListener.getMessageUIs().lastOrNull {
            it.index > 0 && it.direction == MessageDirection.Send
        }
    }

    /**
     * CallSuper keeps the flag reset and the re-initialisation in overrides; the retry passes
     * false to innerInit.
     */
    @CallSuper
    open fun networkErrorRetry() {
        showNetworkError = false
        innerInit(false)
    }

    /**
     * Starts at -1, takes the streaming index in onPreSend and goes back to 0 when a stream
     * finishes or fails.
     */
    var receivingIndex = -1

    /**
     * Holds a reference to this view model, which is why onCleared must unregister it.
     */
    private val netWorkCallback by lazy { NetWorkCallback(this) }

    /**
     * Overwritten by every send, so it refers only to the most recent stream.
     */
    private var eventSource: EventSource? = null

    /**
     * The network callback is registered once, when the view model is created, and unregistered
     * in onCleared.
     */
    init {
        NetworkManager.instance
            .registerNetworkCallback(netWorkCallback)
    }

    override fun onCleared() {
        super.onCleared()
        NetworkManager.instance.unRegisterNetworkCallback(netWorkCallback)
    }

    /**
     * Clears the error flag and posts the tips event again so listeners see the cleared state.
     * When convObjectId is empty it shows a toast, logs, and finishes the screen after a
     * one-second delay, then returns at once.
     */
    private fun innerInit(notifyReflushConversationList: Boolean) {
        showNetworkError = false
        postEvent("TOPIC_NETWORK_ERROR_TIPS", convObjectId)
        if (convObjectId.isEmpty()) {
            showToast("会话对象ID为空")
            KLLog.e(TAG, "agentID is empty")
            viewModelScope.launch {
                delay(1000)
                finish()
            }
            return
        }
        viewModelScope.launch {

        }
    }

    fun init(messageUIListener: OnMessageUIListener) {
        this.messageUIListener = messageUIListener
        innerInit(true)
    }
    /**
     * The request is always recorded in needShowLoading; the dialog appears now only when
     * pageResumed and canShowLoading are both true.
     */
    private fun toShowLoading() {
        needShowLoading = true
        if (pageResumed) {
            if (canShowLoading) {
                showLoading()
            }
        }
    }

    fun toHideLoading() {
        needShowLoading = false
        hideLoading()
    }

    /**
     * With clickBackTip it waits one second and finishes the screen only if an activity exists and
     * the network is available, so an error caused by lost connectivity leaves the page open.
     */
    private suspend fun commonHandleRequestError(
        errMsg: String = "",
        clickBackTip: Boolean = true
    ) {
        showToast(errMsg)
        KLLog.e(TAG, errMsg)
        if (!clickBackTip) return
        delay(1000)
        val activity = getActivity()
        if (activity != null && NetWorkUtils.isNetworkAvailable(activity)) {
            //有网络的时候
            finish()
        }
    }

    private fun removeAndCloseLoadingDialog() {
        // A null token removes every pending callback and message on this handler before the
        // dialog closes.
        handler.removeCallbacksAndMessages(null) //删除所有数据
        closeLoading()
    }


    /**
     * Here index is a list position, not MessageUI.index; with a list of size 3, index 2 gives
     * null.
     */
    private fun nextMessage(index: Int): MessageUI<ContentUI>? {
        val list = messageUIListener.getMessageUIs()
        return if (index + 1 < list.size) list[index + 1] else null
    }

    fun tryLoadMoreMessages() {
        viewModelScope.launch {
            // Returns without loading while a load is already running or while refresh is enabled.
            if (isLoadingMore || refreshEnabled.value == true) return@launch
            isLoadingMore = true
            showPageLoading()
            isLoadingMore = false
            hidePageLoading()
        }
    }

    fun removeWelcomingMessage() {
    }

    fun addWelcomingMessage(messages: MutableList<MessageUI<ContentUI>>) {
        // Position 0 puts the new item above every other message.
        messages.add(0, MessageUI())
    }

    open suspend fun hookBeforeOnMessages(messages: MutableList<MessageUI<ContentUI>>) {
        messages.isEmpty()
    }

    open suspend fun hookAfterOnMessages(
        messages: MutableList<MessageUI<ContentUI>>,
        messagesAfter: List<MessageUI<ContentUI>>
    ) {

    }

    /**
     * Only in refresh mode does this return the index of the last received message; -1 means no
     * value and makes preIndex fall through to its own search.
     */
    open fun queryPreIndex(): Int {
        if (refreshEnabled.value == true) {
            val tmp = messageUIListener.getMessageUIs().lastOrNull {
                it.direction == MessageDirection.Receive
            }
            tmp?.let {
                return it.index
            }
        }
        return -1
    }

    /**
     * Resolves the preceding index that is passed to sendMessageServer. A replaced message gives
     * its own index minus one (index 7 gives 6). Otherwise a non-negative queryPreIndex result is
     * used. Failing both, it takes the last received message's index, or 0 when there is none.
     */
    fun preIndex(msUI: MessageUI<ContentUI>? = null): Int {
        msUI?.let {
            return it.index - 1
        }
        val preIndex = queryPreIndex()
        if (preIndex != -1) return preIndex

        val list = messageUIListener.getMessageUIs()
        return list.lastOrNull {
            it.direction == MessageDirection.Receive
        }?.index ?: 0
    }

    open fun sendTextMessage(
        text: String, replaceMessage: MessageUI<ContentUI>? = null,
        index: Int? = null, replyIndex: Int? = null
    ) {

        // Whitespace-only input such as "  " trims to empty and is refused with a toast.
        if (text.trim().isEmpty()) {
            showToast("发送内容不能为空")
            return
        }

        // userId and petId are passed as null when AccountManager has no userInfo.
        val message = text.toMessageForSend(
            convObjectId,
            AccountManager.userInfo?.userId,
            AccountManager.userInfo?.petId
        )
        viewModelScope.launch {
            sendMessage(message, replaceMessage)
        }
    }

    open fun hookMessageForSend(
        messageForSend: MessageForSend,
        msUI: MessageUI<ContentUI>? = null
    ): MessageForSend {
        return messageForSend
    }

    @CallSuper
    open fun hookSendMessageBefore(msForSend: MessageForSend) {

    }

    private fun sendMessage(
        msForSend: MessageForSend, msUI: MessageUI<ContentUI>? = null
    ) {
        // Both hooks run before the isGenerating check, so they still run for a send that is then
        // refused with a toast.
        hookSendMessageBefore(msForSend)
        val message = hookMessageForSend(msForSend, msUI)
        if (isGenerating) {
            showGeneratingPrompts()
            return
        }
        viewModelScope.launch {
            message.prompt!!
            val pre = preIndex(msUI)
            eventSource =
                sendMessageServer(
                    message, pre, msUI,
                    sendMessageCallback(msForSend)
                )
        }
    }

    private fun showGeneratingPrompts() {
        val prompt = App.context.getString(R.string.generating_please_wait)
        showToast(prompt)
    }

    /**
     * With continueMessage true, onPreSend only updates the generating state and leaves the
     * message list untouched.
     */
    private fun sendMessageCallback(
        msForSend: MessageForSend? = null,
        continueMessage: Boolean = false
    ): SendMessageCallback {
        return object : SendMessageCallback {

            override fun getMessageType(oldIndex: Int, messageType: Int): Int {
                return updateMessageType(oldIndex, messageType)
            }

            override fun isActive(): Boolean {
                // Lets the stream see whether the view model has been cleared, since
                // viewModelScope is cancelled in onCleared.
                return viewModelScope.isActive
            }

            override fun onPreSend(
                newMessage: Boolean,
                index: Int,
                locals: List<MessageUI<out ContentUI>>
            ) {
                viewModelScope.launch {
                    onStartConversation()
                    receivingIndex = index
                    isGenerating = true
                    if (continueMessage) return@launch
                    // A resent message replaces the existing item with locals[0]. A new message
                    // first clears the last-send, last-receive and local-receive marks on the
                    // previous items, then appends the new locals.
                    if (newMessage.not()) {
                        messageUIListener.updateMessageUI(locals[0])
                    } else {
                        messageUIListener.getLastSendMessageUI()?.let {
                            it.updateLastSend(false)
                            messageUIListener.updateMessageUI(it)
                        }
                        messageUIListener.getLastMessageUI(false, true)
                            ?.let {
                                it.updateLastReceive(false)
                                messageUIListener.updateMessageUI(it)
                            }
                        messageUIListener.getLastMessageUI(false, false)?.let {
                            it.updateLastLocalReceive(false)
                            messageUIListener.updateMessageUI(it)
                        }
                        KLLog.i("adapter:-------------onPreSend addMessageUIs locals>> ${locals.toJson()}")
                        messageUIListener.addMessageUIs(locals)
                    }
                }
            }

            override fun onMessageCutoff(index: Int) {
                // A cut-off reply gets a long toast and is then finalised through
                // getFinishMessageUI, the same as a normal finish.
                showLongerKLToast(getActivity()?.getString(R.string.exceeded_single_output_limit).notNull())
                viewModelScope.launch {
                    cutOffMessageUI(index)
                }
            }

            override fun onMessageFinish(index: Int, isDone: Boolean) {
                viewModelScope.launch {
                    // onEndConversation runs before isGenerating is cleared, so overrides still
                    // see the generating state.
                    onEndConversation()
                    isGenerating = false
                    receivingIndex = 0
                    finishMessageUI(index, isDone)
                }
            }

            override fun onMessageError(index: Int, error: StreamErrorData) {
                viewModelScope.launch {
                    onEndConversation()
                    isGenerating = false
                    receivingIndex = 0
                    errorMessageUI(index, error)
                }
            }

            override fun onMessageRevoke(index: Int) {
                viewModelScope.launch {
                    revokeMessageUI(index)
                }
            }

            override fun updateMessageIndex(index: Int, newIndex: Int, newReplayIndex: Int) {
                viewModelScope.launch {
                    updateMessageUIIndex(index, newIndex, newReplayIndex)
                }
            }

            override fun appendMessage(index: Int, messageType: Int, contentUI: ContentUI) {
                viewModelScope.launch {
                    messageUIListener.appendMessageUI(index, messageType, contentUI)
                }
            }

            override fun appendMessageIfNotExist(
                index: Int,
                messageType: Int,
                contentUI: ContentUI
            ) {
                // Appends only when no item exists at this index or the item is still a Start
                // placeholder; any other existing item is left as is.
                val messageUI = messageUIListener.getMessageUI(index)
                if (messageUI?.type == MessageUIType.Start) {
                    appendMessage(index, messageType, contentUI)
                } else if (messageUI == null) {
                    appendMessage(index, messageType, contentUI)
                }
            }

            override fun updateMessage(index: Int, messageUI: MessageUI<out ContentUI>) {
                viewModelScope.launch {
                    messageUIListener.updateMessageUI(messageUI)
                }
            }

            override fun updateUseStatus(useStatusInApi: Boolean) {
                // Unlike the other callbacks this runs directly on the caller's thread instead of
                // launching on viewModelScope.
                messageUIListener.updateUseStatus(useStatusInApi)
            }
        }
    }


    /**
     * The reply is taken to be the item at oldIndex - 1. For oldIndex 10, the message becomes
     * newIndex and item 9 becomes replyIndex. Items are renumbered in place, and updateMessageUI
     * is not called.
     */
    private fun updateMessageUIIndex(oldIndex: Int, newIndex: Int, replyIndex: Int) {
        val list = messageUIListener.getMessageUIs()
        val oldMessageUI = list.lastOrNull { it.index == oldIndex }
        val oldReplayUI = list.lastOrNull { it.index == oldIndex - 1 }
        if (null != oldMessageUI) {
            val m = oldMessageUI
            m.index = newIndex
        }
        if (null != oldReplayUI) {
            oldReplayUI.index = replyIndex
        }
    }

    private fun cutOffMessageUI(index: Int) {
        val cutMessageUI =
            getFinishMessageUI(index) ?: return
        messageUIListener.updateMessageUI(cutMessageUI)
    }


    private fun getErrorMessageUI(index: Int, errorData: String): MessageUI<ContentUI>? {
        // A Start placeholder becomes ReceiveText so the error shows as a text reply. The message
        // is marked as last received and Error. If it has no contents, one text ContentUI carrying
        // the message is created; otherwise the error goes onto the content at nodeIndex.
        val oldMessageUI = messageUIListener.getMessageUI(index, true)

        oldMessageUI?.let {
            if (it.type == MessageUIType.Start) {
                it.type = MessageUIType.ReceiveText
            }
        }
        oldMessageUI?.let {
            it.lastReceive = true
            it.status = MessageStatus.Error

            if (it.contents.isEmpty()) {
                val arrayList: MutableList<ContentUI> = ArrayList<ContentUI>()
                val contentUI = ContentUI()
                contentUI.type = "text"
                contentUI.errorMsg = errorData
                arrayList.add(contentUI)
                it.contents = arrayList
            } else {
                // nodeIndex.toInt() must fall within contents, or the list access throws.
                it.contents[it.nodeIndex.toInt()].errorMsg = errorData
            }
            return it
        }
        return null
    }

    /**
     * Does nothing when no message matches the index.
     */
    open fun errorMessageUI(index: Int, error: StreamErrorData) {
        val errorMessageUI =
            getErrorMessageUI(index, error.msg)
                ?: return
        messageUIListener.updateMessageUI(errorMessageUI)
    }

    private fun getFinishMessageUI(index: Int): MessageUI<ContentUI>? {
        val oldMessageUI = messageUIListener.getMessageUI(index, true)
        oldMessageUI?.let {
            if (it.type == MessageUIType.Start) {
                it.type = MessageUIType.ReceiveText
            }
        }

        oldMessageUI?.let {
            it.lastReceive = true
            // Only Receiving becomes Normal, so a finish that arrives after an error keeps the
            // Error status.
            if (it.status == MessageStatus.Receiving) {
                it.status = MessageStatus.Normal
            }
            return oldMessageUI
        }
        return null
    }

    /**
     * Open so that subclasses can react to the success flag.
     */
    open fun finishMessageUI(index: Int, success: Boolean) {
        val finishMessageUI =
            getFinishMessageUI(index) ?: return
        messageUIListener.updateMessageUI(finishMessageUI)
    }


    /**
     * The item stays in the list with empty contents, so its position and index are kept.
     */
    fun revokeMessageUI(index: Int) {
        val revokeMessageUI = messageUIListener.getMessageUI(index) ?: return
        revokeMessageUI.let {
            it.contents = emptyList()
            messageUIListener.updateMessageUI(it)
        }
    }

    /**
     * Applies the same filter as findLastReceiveMessage to a list the caller supplies.
     */
    fun lastReceiveMessageUI(messages: List<MessageUI<ContentUI>>): MessageUI<ContentUI>? {
        return messages.lastOrNull {
            it.direction == MessageDirection.Receive && it.index > 0
        }
    }

    /**
     * Applies the same filter as findLastSendMessage to a list the caller supplies.
     */
    fun lastSendMessageUI(messages: List<MessageUI<ContentUI>>): MessageUI<ContentUI>? {
        return messages.lastOrNull {
            it.direction == MessageDirection.Send && it.index > 0
        }
    }

    // Retries initialisation on the main thread once the network is back after an error.
    private class NetWorkCallback(private val model: BaseConversationViewModel) : INetworkCallback {
        /**
         * The flag is checked inside the coroutine, and networkErrorRetry clears it, so later
         * availability events do nothing until another network error.
         */
        override fun onAvailable(network: Network) {
            model.viewModelScope.launch(Dispatchers.Main) {
                if (model.showNetworkError) {
                    model.networkErrorRetry()
                }
            }
        }
    }

}
