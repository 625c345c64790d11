/*
 * Keeps one WebSocket chat connection alive inside a bound, sticky foreground service. Connection
 * parameters arrive as intent extras in onStartCommand, and the first start calls
 * connectWebSocket. The OkHttp listener then updates socketState, starts or stops a 30-second
 * heartbeat loop on a main-looper Handler, and rebroadcasts socket events as app-local
 * "websocket_event" intents. Failures and server closes schedule up to MAX_RECONNECT_ATTEMPTS
 * retries RECONNECT_INTERVAL apart, while closeWebSocket and forceCloseWebSocket clear mWebSocket
 * first so the listener ignores the socket they end. Clients bound through LocalBinder call the
 * send methods and get results through the single registered ImMessageServiceCallback.
 */
package com.quanoto.pet.ui.module.chat

import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper

import androidx.core.app.NotificationCompat

import com.google.gson.Gson
import com.huawei.hms.framework.common.ForegroundServiceStarter
import com.quanoto.pet.R
import com.quanoto.pet.bean.chat.MessageItem
import com.quanoto.pet.bean.chat.MsgStatus
import com.quanoto.pet.bean.chat.im.HeartBeat
import com.quanoto.pet.bean.chat.im.ImMsgType
import com.quanoto.pet.bean.chat.im.SchemeDataSend
import com.quanoto.pet.bean.chat.im.StopMsg
import com.quanoto.pet.bean.chat.im.StopMsgExData
import com.quanoto.pet.bean.chat.im.VideoSchemeMsg
import com.quanoto.pet.infra.base.ui.toast.KLCustomToast
import com.quanoto.pet.infra.common.kts.toJson
import com.quanoto.pet.infra.common.utils.NetWorkUtils
import com.quanoto.pet.infra.common.utils.SystemApiHelper
import com.quanoto.pet.infra.log.KLLog
import com.quanoto.pet.util.MessageHelper

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

import unnamed.SocketMessageEvent

class ImMessageService : Service() {

    /**
     * Retry budget: once reconnectAttempts reaches 5, failures broadcast ErrorOccurred and no
     * retry is scheduled; onOpen, closeWebSocket and forceCloseWebSocket reset the count to 0.
     */
    private val MAX_RECONNECT_ATTEMPTS = 5
    /**
     * Milliseconds before each automatic reconnect, so five retries span at least 25 seconds.
     */
    private val RECONNECT_INTERVAL = 5000L
    private var serverUrl = ""
    private var token = ""
    private var userId = ""
    private var petId = ""
    /**
     * Failure and close callbacks compare their socket to this field by identity, so nulling or
     * replacing it makes later callbacks from the old socket no-ops.
     */
    private var mWebSocket: WebSocket? = null
    private var reconnectAttempts = 0
    private val binder = LocalBinder()
    private lateinit var handler: Handler
    private var heartbeatJob: Runnable? = null
    private var isInitialized = false
    val tag = "ChatViewModel"
    var socketState = -1
    var callback: ImMessageServiceCallback? = null

    /**
     * Gives clients in the same process a direct reference to the service for calling the send and
     * close methods.
     */
    inner class LocalBinder : Binder() {
        fun getService(): ImMessageService = this@ImMessageService
    }

    override fun onBind(intent: Intent?): IBinder? {
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        handler = Handler(Looper.getMainLooper())
        startForegroundService()

    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.let {
            serverUrl = it.getStringExtra("server_url") ?: ""
            token = it.getStringExtra("token") ?: ""
            userId = it.getStringExtra("user_id") ?: ""
            petId = it.getStringExtra("pet_id") ?: ""
        }

        // Extras are re-read on every start, but only the first start connects; values from later
        // starts take effect at the next connectWebSocket call, such as a retry.
        if (!isInitialized) {
            isInitialized = true
            connectWebSocket()
        }

        // If the system recreates the service with a null intent, the fields stay empty and
        // connectWebSocket only shows its toast.
        return START_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops pending retries and the heartbeat loop; nulling mWebSocket before close makes
        // onClosed ignore this socket, so no reconnect is scheduled.
        handler.removeCallbacksAndMessages(null)
        val webSocket = mWebSocket
        mWebSocket = null
        webSocket?.close(1000, "Service destroyed")
        stopHeartbeat()
    }

    private fun startForegroundService() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = SystemApiHelper.createWebSocketChannel()
            val notificationManager = getSystemService(NotificationManager::class.java)
            notificationManager.createNotificationChannel(channel)

            val notification = NotificationCompat.Builder(this, "websocket_service")
                .setContentTitle("宠物聊天中")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setOngoing(true)
                .build()

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                ForegroundServiceStarter.startForeground(this, notification)
            } else {
                // Below Android 8 neither branch runs and the service is not promoted to the
                // foreground.
                startForeground(1, notification)
            }
        }
    }

    fun connectWebSocket() {
        if (serverUrl.isEmpty()) {
            KLCustomToast.showToast("未获取到会话服务链接HOST")
            return
        }
        // Skips only when already connected; a socket still opening or failed is replaced, and
        // callbacks from the replaced one are then ignored.
        if (serverUrl.isNotEmpty() && mWebSocket != null && socketState == WsSockState.CONNECT) {
            // The service is already connected, no need to try connecting again
            return
        }
        val url = if (serverUrl.startsWith("ws://") || serverUrl.startsWith("wss://")) {
            "$serverUrl?userId=$userId&petId=$petId&token=$token"
        } else {
            "wss://$serverUrl?userId=$userId&petId=$petId&token=$token"
        }
        try {
            KLLog.d("WebSocket connected before, ${maskToken(url)}", tag)

            val ip = NetWorkUtils.getMobileIpAddress()

            // Each attempt builds a new OkHttpClient; its 30-second protocol pings are separate
            // from the app-level heartbeat.
            val client = OkHttpClient().newBuilder()
                .pingInterval(30, TimeUnit.SECONDS)
                .build()

            val request = Request.Builder()
                .addHeader("X-Forwarded-For", ip ?: "")
                .addHeader("X-Real-IP", ip ?: "")
                .url(url)
                .build()

            // Storing the returned socket at once lets the identity checks in onFailure and
            // onClosed match it even before onOpen runs.
            mWebSocket = client.newWebSocket(request, object : WebSocketListener() {
                override fun onOpen(webSocket: WebSocket, response: Response) {
                    socketState = WsSockState.CONNECT
                    KLLog.d("WebSocket connected", tag)
                    mWebSocket = webSocket
                    reconnectAttempts = 0
                    startHeartbeat()
                    sendBroadcastEvent(SocketMessageEvent.Connected)

                }

                override fun onMessage(webSocket: WebSocket, text: String) {
                    KLLog.d("Received message: $text", tag)
                    sendBroadcastEvent(SocketMessageEvent.MessageReceived(text))
                }

                override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                    if (webSocket !== mWebSocket) return
                    socketState = WsSockState.FAIL
                    KLLog.e("WebSocket error: ${t.message}", tag)
                    mWebSocket = null
                    // Earlier failures only retry. Example: a failure at 0 attempts schedules
                    // retry 1, and when retry 5 fails the count is 5, so ErrorOccurred is
                    // broadcast and reconnectIfNecessary just logs.
                    if (reconnectAttempts >= MAX_RECONNECT_ATTEMPTS) sendBroadcastEvent(SocketMessageEvent.ErrorOccurred(t))
                    stopHeartbeat()
                    reconnectIfNecessary()
                }

                override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                    if (webSocket !== mWebSocket) return
                    // A server-side close also retries but never broadcasts ErrorOccurred.
                    socketState = WsSockState.CLOSE
                    KLLog.d("WebSocket closed: $reason", tag)
                    sendBroadcastEvent(SocketMessageEvent.Disconnected)
                    stopHeartbeat()
                    reconnectIfNecessary()
                }
            })
        } catch (e: Exception) {
            // Request building can throw, for example on a malformed URL; that path counts as a
            // close and uses the same retry schedule.
            socketState = WsSockState.CLOSE
            KLLog.e("Failed to connect WebSocket${maskToken(url)}", tag)
            reconnectIfNecessary()
        }
    }

    // Hides the session token in log output
    private fun maskToken(text: String): String = if (token.isEmpty()) text else text.replace(token, "***")

    private fun reconnectIfNecessary() {
        // The count is incremented when the delayed task runs, so the logged attempt number is the
        // one about to be made, 1 through 5.
        if (reconnectAttempts < MAX_RECONNECT_ATTEMPTS) {
            handler.postDelayed({
                KLLog.d("Reconnecting WebSocket... attempt ${reconnectAttempts + 1}", tag)
                reconnectAttempts++
                connectWebSocket()
            }, RECONNECT_INTERVAL)
        } else {
            KLLog.d("Max reconnection attempts reached", tag)
        }
    }

    private fun sendBroadcastEvent(event: SocketMessageEvent) {
        // setPackage restricts delivery to receivers inside this app.
        val intent = Intent("websocket_event")
        intent.setPackage(packageName)
        intent.putExtra("event", event)
        sendBroadcast(intent)
    }

    private fun startHeartbeat() {
        stopHeartbeat()
        heartbeatJob = object : Runnable {
            override fun run() {
                sendHeartBeat()
                handler.postDelayed(this, 30000) // Send heartbeat every 30 seconds
            }
        }
        // The first heartbeat goes out at once on the calling thread; each run then re-posts the
        // same Runnable 30 seconds later on the main looper, which stopHeartbeat removes by that
        // instance.
        heartbeatJob?.run()
    }

    private fun stopHeartbeat() {
        heartbeatJob?.let {
            handler.removeCallbacks(it)
        }
        heartbeatJob = null
    }

    /**
     * 主动关闭 WebSocket 连接
     */
    fun closeWebSocket(code: Int = 1000, reason: String = "User initiated close") {
        // Broadcasts Disconnected itself, because onClosed skips this socket once mWebSocket is
        // cleared; an exception only gets logged, leaving the later steps undone.
        try {
            KLLog.d("聊天服务：---主动关闭 WebSocket 连接, code: $code, reason: $reason", tag)

            // 停止心跳
            stopHeartbeat()

            // 关闭 WebSocket 连接
            val webSocket = mWebSocket
            // Clearing the field before onClosed fires; onClosed then ignores this socket and
            // does not reconnect.
            mWebSocket = null
            webSocket?.close(code, reason)

            // 重置状态
            socketState = WsSockState.CLOSE
            reconnectAttempts = 0

            // 发送断开连接事件
            sendBroadcastEvent(SocketMessageEvent.Disconnected)

            // 不自动重连，因为是用户主动关闭

        } catch (e: Exception) {
            KLLog.e("聊天服务：---关闭 WebSocket 连接时出错: ${e.message}")
        }
    }

    private fun sendHeartBeat() {
        sendImMsg(ImMsgType.HEART)
    }

    fun sendImStop(reason: String? = null) {
        sendImMsg(ImMsgType.STOP, reason)
    }

    fun sendScheme(schemeID: String) {
        sendImMsg(ImMsgType.VIDEO_SCHEME, schemeId = schemeID)
    }

    /**
     * Builds one of three payloads: VIDEO_SCHEME through a fresh Gson, STOP with the reason
     * wrapped in StopMsgExData, and any other type as a HeartBeat carrying that type.
     */
    private fun sendImMsg(msgType: String, reason: String? = null, schemeId: String? = null) {
        val webSocket = mWebSocket
        val gson = Gson()
        val msgJson = when (msgType) {
            ImMsgType.VIDEO_SCHEME -> {
                gson.toJson(VideoSchemeMsg(userId, petId, token).apply {
                    data = SchemeDataSend().apply {
                        // A null schemeId keeps SchemeDataSend's default; every send gets a new
                        // clientMessageId.
                        schemeId?.let { this.schemeId = it }
                        this.sendType = msgType
                        this.clientMessageId = MessageHelper.generatedLocalMsgId(userId, petId)
                    }
                })
            }

            ImMsgType.STOP -> {
                StopMsg(userId, petId, token).also {
                    it.data = StopMsgExData(ImMsgType.STOP, reason)
                }.toJson()
            }

            else -> {
                HeartBeat(msgType, userId, petId, token).toJson()
            }
        }

        // send returns false when OkHttp cannot queue the frame, and a null socket gives null;
        // both only log, with no retry or callback.
        val sendFlag = webSocket?.send(msgJson)
        if (sendFlag == true) {
            when (msgType) {
                // Only a queued STOP notifies the callback; heartbeats and scheme messages report
                // nothing.
                ImMsgType.STOP -> callback?.onStopMessage()
                else -> {}
            }
            KLLog.d("聊天服务：----im msg send " + maskToken(msgJson), tag)
        } else {
            KLLog.d("聊天服务：----im msg sent send " + maskToken(msgJson), tag)
        }
    }

    fun forceCloseWebSocket() {
        try {
            KLLog.d("聊天服务：---强制关闭 WebSocket 连接", tag)
            stopHeartbeat()
            val webSocket = mWebSocket
            mWebSocket = null
            // cancel drops queued frames without a close handshake, unlike close in
            // closeWebSocket.
            webSocket?.cancel()
            socketState = WsSockState.CLOSE
            reconnectAttempts = 0
            // The cancelled socket's onFailure is ignored, so the retry is scheduled here: the
            // token refresh that forces the close gets its new connection from this retry.
            reconnectIfNecessary()
        } catch (e: Exception) {
            KLLog.e("聊天服务：---强制关闭 WebSocket 连接时出错: ${e.message}")
        }
    }

    fun reconnect() {
        KLLog.d("聊天服务：---重新连接 WebSocket", tag)
        // closeWebSocket already resets the count and broadcasts Disconnected; the new attempt
        // follows after 1 second rather than RECONNECT_INTERVAL.
        closeWebSocket(1000, "Reconnecting")
        reconnectAttempts = 0
        handler.postDelayed({
            connectWebSocket()
        }, 1000)
    }


    fun sendMessage(message: String, msg: MessageItem) {
        // 发送消息
        if (mWebSocket != null && mWebSocket!!.send(message)) {
            KLLog.d("聊天服务：---normal message sent", tag)
            callback?.onSent(msg)
        } else {
            msg.statusType = MsgStatus.MSG_SEND_FAIL
            callback?.onSendFail(msg)
            // The failed message is not resent; connectWebSocket returns early if still connected,
            // otherwise opens a new socket.
            connectWebSocket()
            KLLog.d("聊天服务：---Failed to send normal message", tag)
        }

    }

    // 注册回调
    fun registerCallback(callback: ImMessageServiceCallback) {
        // Only one callback is held, so registering replaces any earlier one.
        this.callback = callback
    }

    // 注销回调
    fun unregisterCallback() {
        this.callback = null
    }
}
