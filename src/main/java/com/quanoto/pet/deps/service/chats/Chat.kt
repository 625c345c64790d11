/*
 * Streams a pet question-and-answer chat over server-sent events and forwards each parsed fragment
 * to a SendMessageCallback. sendMessageServer first builds the placeholder messages: an optional
 * question message and an answer message linked after the last node of an existing reply chain. It
 * hands them to onPreSend, waits briefly, posts the JSON request and returns the open EventSource
 * from chatStream. The listener shares mutable state across its events: the callback, which it
 * drops once it stops being active, and the message type, which changes after the first parsed
 * message.
 */
package com.quanoto.pet.deps.service.chats

import com.quanoto.pet.deps.service.model.chats.MessageUIType
import com.quanoto.pet.deps.service.model.chats.MessageStatus
import com.quanoto.pet.deps.service.model.chats.MessageDirection
import com.quanoto.pet.deps.service.model.chats.ContentUI
import com.quanoto.pet.deps.service.model.chats.MessageForSend
import com.quanoto.pet.deps.service.model.chats.MessageUI
import com.quanoto.pet.deps.service.model.chats.lastNode
import com.quanoto.pet.deps.service.model.chats.sendType
import com.quanoto.pet.deps.service.model.chats.toContentUI
import com.quanoto.pet.deps.service.model.chats.updateNodeTotal
import com.quanoto.pet.infra.common.kts.toJson
import com.quanoto.pet.infra.common.utils.Json
import com.quanoto.pet.infra.log.KLLog
import com.quanoto.pet.infra.network.RetrofitClient
import com.quanoto.pet.infra.network.config.MultiBaseUrlRepository
import java.net.SocketTimeoutException
import java.util.UUID
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import okhttp3.sse.EventSources

/**
 * Opens the SSE POST and returns the EventSource straight away, while events arrive later on
 * OkHttp's threads; path and list are accepted but not read here.
 */
private suspend fun chatStream(
    url: String,
    body: String,
    path: String,
    callback: SendMessageCallback?,
    newIndex: Int,
    list: MutableList<MessageUI<ContentUI>>,
    messageType: Int
): EventSource {
    // The body is sent with a null media type, so OkHttp adds no Content-Type for it.
    val request =
        Request.Builder().url(url).post(body.toRequestBody(null)).build()
    // Every stream shares the chat-specific OkHttpClient held by RetrofitClient.owner, including
    // its timeouts.
    val factory = EventSources.createFactory(RetrofitClient.owner.chatOkHttpClient)

    var messageAvailable = false
    // The parameters are copied into local vars so the listener can reassign them: callback is
    // cleared when inactive, and messageType switches from the caller's value to 30.
    var callback = callback
    var messageType = messageType
    // Marks the callback as in use before the connection opens, so it is flagged even if an event
    // arrives early.
    callback?.updateUseStatus(true)
    // Creating the event source starts the network call, so it is moved off the caller's
    // dispatcher onto IO.
    val eventSource = withContext(Dispatchers.IO) {
        factory.newEventSource(request, object : EventSourceListener() {
            // Drops the callback once it is no longer active
            private val owner: SendMessageCallback?
                get() {
                    if (callback == null) {
                        return null
                    }
                    return if (callback?.isActive() == false) {
                        KLLog.i("chat stream", "isActive = false")
                        callback = null
                        null
                    } else {
                        callback
                    }
                }

            override fun onOpen(eventSource: EventSource, response: Response) {
                super.onOpen(eventSource, response)
                KLLog.d(
                    "chat stream", "response Headers："
                            + response.headers
                )
            }

            // A normal close reports finish with contentPresent false, unlike the finish marker,
            // which passes true.
            override fun onClosed(eventSource: EventSource) {
                super.onClosed(eventSource)
                owner?.onMessageFinish(newIndex, contentPresent = false)
            }

            override fun onEvent(
                eventSource: EventSource,
                eventId: String?,
                type: String?,
                data: String
            ) {
                KLLog.d("chat stream", "type>>" + type + "    data>>" + data)
                // The active check runs once per event, so every callback call made for this event
                // uses the same snapshot.
                val sendCallback = owner
                // When data.finish() is true, the event ends the reply and is not parsed as a
                // message.
                if (data.finish()) {
                    sendCallback?.onMessageFinish(newIndex, true)
                    return
                }

                if (isMessage(type)) {
                    messageAvailable = true
                }
                if (isMessage(type) && messageAvailable) {
                    val message = data.toObjectMessage()
                    if (message == null) {
                        return
                    }
                    val choices = message.choices
                    if (choices == null || choices.isEmpty()) {
                        return
                    }
                    // From the first parsed message onward, appended content uses type 30 instead
                    // of the value passed in, which is 2 from sendMessageServer.
                    messageType = 30
                    for (choice in choices) {
                        // A "stop" choice appends an empty-text item carrying only the message id
                        // and questionId, then skips its delta.
                        if ("stop" == choice.finish_reason)
                        {
                            val contentUI = ContentUI()
                            contentUI.id = if (message.id != null) {
                                message.id as String
                            } else {
                                ""
                            }
                            contentUI.type = "text"
                            if (message.questionId != null) {
                                contentUI.questionId = message.questionId.toInt()
                            }
                            KLLog.d("refresh Item:------appendMessage>>\n" + contentUI.toJson())
                            sendCallback?.appendMessage(newIndex, messageType, contentUI)
                            continue
                        }
                        // Choices with a null delta or empty content produce nothing.
                        if (choice.delta != null && choice.delta.content.isNotEmpty()) {
                            val contentUI = ContentUI()
                            contentUI.id = if (message.id != null) {
                                message.id as String
                            } else {
                                ""
                            }
                            contentUI.type = "text"
                            // A flagged delta is reported as an error with code "0" and its
                            // content as the message. The ContentUI filled here is not passed on.
                            if (choice.delta.isBadRequest == true) {
                                contentUI.isBadRequest = choice.delta.isBadRequest
                                contentUI.text = choice.delta.content
                                sendCallback?.onMessageError(
                                    newIndex,
                                    StreamErrorData(
                                        null,
                                        "0",
                                        choice.delta.content
                                    )
                                )
                            } else {
                                contentUI.text = choice.delta.content
                                sendCallback?.appendMessage(newIndex, messageType, contentUI)
                            }
                        }
                    }
                }
            }

            override fun onFailure(
                eventSource: EventSource,
                t: Throwable?,
                response: Response?
            ) {
                KLLog.d("chat stream", "onFailure   " + t + " response>>" + response?.toString())
                // The default message and code -1 apply when neither the throwable nor the
                // response gives anything better.
                var errorMessage = "哎呀，连接暂时不太稳，请再试一次！"
                var code = -1
                // With no response, the throwable's message is used. With a successful response,
                // the body buffer's text is used. Otherwise the HTTP status is used, for example
                // 502 with the default message. A timeout then overrides the code to 1 in any
                // branch.
                if (response == null) {
                    if (t != null && !t.message.isNullOrEmpty()) {
                        errorMessage = t.message.toString()
                    }
                } else if (response.isSuccessful) {
                    errorMessage = response.body?.source()?.buffer.toString()
                } else {
                    code = response.code
                }
                if (t is TimeoutException || t is SocketTimeoutException) {
                    code = 1
                }
                KLLog.d(
                    "chat stream",
                    "errorCode>> $code   errorMessage>>$errorMessage"
                )
                // The base handler runs before the callback is told, and the error reaches the
                // callback only if it is still active.
                super.onFailure(eventSource, t, response)
                owner?.onMessageError(
                    newIndex,
                    StreamErrorData(null, code.toString(), errorMessage)
                )
            }
        })
    }
    return eventSource
}

/**
 * Passing ui regenerates an answer as a new node after ui's last node; passing null asks a new
 * question with its own question message.
 */
suspend fun sendMessageServer(
    send: MessageForSend,
    index: Int,
    ui: MessageUI<out ContentUI>? = null,
    callback: SendMessageCallback
): EventSource {
    val list = mutableListOf<MessageUI<ContentUI>>()
    val isNode = ui == null
    val type: Int = send.sendType()
    val contents = mutableListOf<ContentUI>()
    contents.add(send.prompt.toContentUI())
    //生成问题消息
    var newIndex = index
    // Index example: with index 5 and a new question, the question gets 6 and the answer gets 7.
    // When regenerating, the answer gets 6.
    if (isNode) {
        val questionMessage = MessageUI<ContentUI>()
        questionMessage.id = UUID.randomUUID().toString()
        questionMessage.type = type
        questionMessage.contents = contents
        questionMessage.index = ++newIndex
        questionMessage.direction = MessageDirection.Send
        questionMessage.createTime = System.currentTimeMillis()
        list.add(questionMessage)
    }
    val lastNode = ui?.lastNode()
    // A regenerated answer reuses the last node's id, so it replaces that message's slot instead
    // of adding a new one.
    val answerMessageId = lastNode?.id ?: UUID.randomUUID().toString()
    //生成回答消息
    val answerMessage = MessageUI<ContentUI>()
    ++newIndex
    // With no last node, the answer becomes node 0 of 1. After a last node with nodeTotal 2 and
    // nodeIndex 1, it becomes node 2 of 3.
    val nodeTotal = (lastNode?.nodeTotal ?: 0) + 1
    val nodeIndex = (lastNode?.nodeIndex ?: -1) + 1
    answerMessage.id = answerMessageId
    answerMessage.type = MessageUIType.Start
    answerMessage.direction = MessageDirection.Receive
    answerMessage.status = MessageStatus.Receiving
    answerMessage.index = newIndex
    answerMessage.nodeIndex = nodeIndex
    answerMessage.createTime = System.currentTimeMillis()
    // Links the new answer into a doubly linked chain of alternative replies before the total is
    // spread with updateNodeTotal.
    answerMessage.prev = lastNode
    lastNode?.next = answerMessage
    answerMessage.updateNodeTotal(nodeTotal)
    list.add(answerMessage)
    // The UI receives the placeholders before any network work, with newIndex pointing at the
    // answer.
    callback.onPreSend(isNode, newIndex, list)

    // Suspends for 200 ms without blocking the thread, so the request always starts after
    // onPreSend has returned.
    delay(200)
    // The request carries only the target module, the prompt text, the user and the pet; the UI
    // list is not sent.
    val body = Json.gson.toJson(
        mapOf(
            Pair("moduleId", send.sendTargetId),
            Pair("question", send.prompt),
            Pair("userId", send.userId),
            Pair("petId", send.petId)
        )
    )
    KLLog.d("chat stream:-------------requestBody>>  body: " + body.toJson())
    val url = MultiBaseUrlRepository.baseUrl + PetQaStreamPath
    return chatStream(
        url,
        body,
        PetQaStreamPath,
        callback,
        newIndex,
        list,
        2
    )
}

const val PetQaStreamPath = "/pets/question/stream"
