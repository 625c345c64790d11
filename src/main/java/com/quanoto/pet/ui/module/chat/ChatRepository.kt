/*
 * Keeps an in-memory chat message list in step with the message DAO and the event bus, and starts
 * uploads and IM sends for new messages. Most changes go through addOrUpdateMessage: it sets the
 * stop flag, replaces or appends the message in the list, writes it to the database on an IO
 * coroutine and posts an add or update event. For new messages it then either uploads the attached
 * file or hands a plain message straight to the listener. A finished upload writes the media URL
 * back into the message, updates the list, database and bus, and only then passes the message to
 * the listener. All coroutines run in the MainScope this class delegates to, so clear() cancels
 * pending saves, deletes and uploads.
 */
package com.quanoto.pet.ui.module.chat

import androidx.lifecycle.MutableLiveData
import com.quanoto.pet.bean.chat.MessageItem
import com.quanoto.pet.bean.chat.MsgStatus
import com.quanoto.pet.bean.chat.UIType
import com.quanoto.pet.db.MessageItemDao
import com.quanoto.pet.infra.common.App
import com.quanoto.pet.infra.common.kts.toJson
import com.quanoto.pet.infra.event.bus.postEvent
import com.quanoto.pet.infra.log.KLLog
import com.quanoto.pet.sdk.umeng.UmengInitHelper
import com.quanoto.pet.third.oss.OssManager
import com.quanoto.pet.third.oss.OssResult
import com.quanoto.pet.third.oss.OssUploadResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * allMessages is never mutated in place; every change builds a new list and reassigns the field,
 * so the list passed to the constructor keeps its old contents.
 */
class ChatRepository(
    private val msgDao: MessageItemDao,
    private  var allMessages: List<MessageItem>,
    private val showStopLiveData: MutableLiveData<Boolean>,
    private val listener: IImMsgStateListener

) : CoroutineScope by MainScope() {
    private fun setShowStop(show: Boolean) {
        showStopLiveData.postValue(show)
    }

    private fun updateUIState(item: MessageItem) {
        // The stop control is shown only while the message is still in TXT_INIT, and any other
        // status hides it; postValue lets this run from the IO coroutines as well.
        val pass = item.statusType == MsgStatus.TXT_INIT
        KLLog.d("show stop $pass id -${item.uniqueId}  " )

        setShowStop(pass)
    }


    private fun uploadMsgFile(filePath: String, newMessage: MessageItem, seconds: Long? = null) {
        // The upload flow is collected on the IO dispatcher, and Loading results are ignored.
        launch(Dispatchers.IO) {
            OssManager.upload(filePath, newMessage.type, seconds).collect { result ->
                when (result) {
                    is OssResult.Loading -> {
                    }
                    is OssResult.Success -> {
                        KLLog.d("Image uploaded successfully: ${result.data}", tag)
                        // Type 2 sets only the URL; types 3 and 5 store the URL (null becomes an
                        // empty string) plus the duration; type 4 stores both without the
                        // empty-string fallback. Other types keep mediaObj unchanged but are still
                        // saved and sent.
                        when (newMessage.type) {
                            2 -> {
                                newMessage.mediaObj?.url = result.data.attachmentsUrl
                            }
                            3, 5 -> {
                                newMessage.mediaObj?.url = result.data.attachmentsUrl.orEmpty()
                                newMessage.mediaObj?.timeLength = result.data.timeLength.toString()
                            }
                            4 -> {
                                newMessage.mediaObj?.url = result.data.attachmentsUrl
                                newMessage.mediaObj?.timeLength = result.data.timeLength.toString()

                            }
                        }

                        // Success updates the list and database as an existing item directly
                        // rather than through addOrUpdateMessage, so no second upload is started
                        // and the stop flag is left as it is.
                        updateMessageInList(newMessage, false)
                        saveMessageToDatabase(newMessage, false)
                        postEvent(BusConfig.UPDATE_ITEM_MSG_STATUS, newMessage)
                        sendMediaMsg2Im(newMessage, result.data)

                    }
                    is OssResult.Error -> {
                        newMessage.statusType = MsgStatus.MSG_SEND_FAIL
                        KLLog.e("Image upload failed: ${result.exception}", tag)
                        // The ignore flag makes the failure a pure update, with no new upload or
                        // send.
                        addOrUpdateMessage(newMessage, false, true)

                        // The analytics event id follows uiType: 12 is pictures, 14 is video and
                        // anything else counts as text.
                        addSendMessageResultUmengEvent(when (newMessage.uiType) {
                            12 -> "petchat_pictures_results"
                            14 -> "petchat_video_results"
                            else -> "petchat_text_results"
                        }, is_success = 0, error_message = "network_error")

                    }
                }
            }
        }
    }

    /**
     * 添加新消息到聊天列表
     */
    fun addNewMessage(message: MessageItem) {
        KLLog.d("updateLastItem addNewMessage:  uniqueId--->>" +message.uniqueId, "updateLastItem")
        addOrUpdateMessage(message, true)
    }

    /**
     * 统一的消息添加/更新方法，包含所有必要的初始化流程
     * @param message 要添加的消息
     * @param isNew 是否是新消息（true表示新消息，false表示更新现有消息）
     */
    fun addOrUpdateMessage(message: MessageItem, isNew: Boolean,ignoreInnerHandleOperation:Boolean=false) {
        updateUIState(message)
        updateMessageInList(message, isNew)
        saveMessageToDatabase(message, isNew)

        // 根据消息类型更新UI
        if (isNew) {
            postEvent(BusConfig.ADD_ITEM_MSG, message)
        } else {
            // Any update that leaves TXT_INIT asks the UI to check whether the countdown item
            // should be removed.
            if(message.statusType != MsgStatus.TXT_INIT ){
                postEvent(BusConfig.CHECK_REMOVE_COUNTDOWN_ITEM_MSG)
            }
            postEvent(BusConfig.UPDATE_ITEM_MSG_STATUS, message)
        }

        //仅更新
        if(ignoreInnerHandleOperation){
            return
        }

        handleFileUpload(message, isNew)
        handleMessageSending(message, isNew)
    }

    fun updateMessageInList(message: MessageItem, isNew: Boolean) {
        val updated = allMessages.toMutableList()
        if (!isNew) {
            KLLog.d("updateLastItem uniqueId:  "+message.uniqueId, "updateLastItem")

            // Only the first item with a matching uniqueId is replaced; if there is none, the list
            // stays unchanged although the database update is still attempted.
            val index = updated.indexOfFirst { it.uniqueId == message.uniqueId }
            if (index != -1) {
                updated[index] = message
            }
        } else {
            updated.add(message)
        }
        allMessages =  updated
    }

    fun handleFileUpload(message: MessageItem, isNew: Boolean) {
        // Only a new message whose mediaObj has a filePath is uploaded; a new message with
        // mediaObj but no path is neither uploaded nor sent.
        if (isNew) {
            message.mediaObj?.filePath?.let {
                uploadMsgFile(it, newMessage = message)
            }
        }
    }

    fun handleMessageSending(message: MessageItem, isNew: Boolean) {
        // Media messages are sent after their upload succeeds, so this path handles only new
        // messages with no mediaObj.
        if (isNew && message.mediaObj == null) {
            KLLog.d("发送随机文本消息: ${message.content}", tag)
            sendMediaMsg2Im(message)
        }
    }

     fun saveMessageToDatabase(message: MessageItem, isNew: Boolean) {
        launch(Dispatchers.IO) {
            try {
                // Countdown placeholders stay in the in-memory list but are never written to the
                // database.
                if(message.uiType == UIType.TYPE_RECEIVE_COUNTDOWN){
                    KLLog.d("saveMessageToDatabase:-----------TYPE_RECEIVE_COUNTDOWN ignore" )

                    return@launch
                }
                if (!isNew) {
                    msgDao.update(message)
                    KLLog.d("saveMessageToDatabase:-----------updateMessage>>"+message.uniqueId + "\n" +message.toJson() )

                } else {
                    msgDao.insertMessage(message)
                    KLLog.d("saveMessageToDatabase:-----------insertNewMessage>>"+message.uniqueId+ "\n" +message.toJson() )

                }
                KLLog.d("Message saved to database successfully")
            } catch (e: Exception) {
                KLLog.e("Failed to save message: ${e.message}, content: $message")
                handleDatabaseError(e, message, isNew)
            }
        }
    }

    fun delMessageToDatabase(uniqueId: String) {
        launch(Dispatchers.IO) {
            try {
                KLLog.d("saveMessageToDatabase:-------------------deleteMessage: "+uniqueId, tag)
                msgDao.deleteMessage( uniqueId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun resetMessageList(messageList: List<MessageItem>) {
        allMessages = messageList
    }

    private fun handleDatabaseError(e: Exception, message: MessageItem, isNew: Boolean) {

    }


    fun clear() {
        // Cancels the delegated MainScope, so later launch calls from this repository no longer
        // run their work.
        cancel() // 取消协程作用域
    }

    fun sendMediaMsg2Im(
        messageItem: MessageItem,
        ossUploadResult: OssUploadResult? = null
    ) {
        listener.onSendImMsg(messageItem,ossUploadResult)
    }

    fun stopMessage(errorCode: Int) {
        // This local copy shadows the field; the chosen item is the same object, so changing it
        // also changes the field's element.
        var allMessages = allMessages.toMutableList()

        if (allMessages.isEmpty()) return

        // search from the newest message backwards
        val item = allMessages.firstOrNull()?.let { _ ->
            allMessages.reversed().firstOrNull { it.uiType != UIType.TYPE_RECEIVE_COUNTDOWN && it.uiType < 20 }
        }
        KLLog.d("更新item: stopMessage:-------------" + item?.toJson())

        // With no eligible message, the stop control is hidden and the UI still checks for the
        // countdown item.
        if(item == null){
            setShowStop(false)
            postEvent(BusConfig.CHECK_REMOVE_COUNTDOWN_ITEM_MSG)
            return
        }

        // The error code becomes the status, and the update is applied with the ignore flag so the
        // stopped message is not sent again.
        item.statusType = errorCode
        item.errContent = "停止回答"

        KLLog.d("更新item: stopMessage2:-------------" + item.toJson())
        addOrUpdateMessage(item, false,true)

    }

    companion object{

        /**
         * The log tag uses ChatViewModel2's simple name, so log lines from here carry that name.
         */
        val tag  =  ChatViewModel2::class.java.simpleName

    }

    fun addSendMessageResultUmengEvent(eventId: String, is_success: Int = 1, error_message: String? = null) {
        // is_success is always reported, while error_message is added only when it is non-null.
        val params = HashMap<String, Any>()
        params["is_success"] =  is_success
        if(error_message != null) {
            params["error_message"]=  error_message
        }
        UmengInitHelper.onEvent(
           App.getContext(),
            eventId, params
        )
    }
}
