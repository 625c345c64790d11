/*
 * Runs a bound Android service that holds one OkHttp WebSocket to the chat server and passes its
 * events to a listener supplied by the caller. A client binds, gets the instance through
 * LocalBinder and calls connect, then sendMessage and closeConnection. connect builds the URL from
 * the logged-in user's ids and the token, and createListener relays OkHttp's open, message, closed
 * and failure callbacks to that listener. On Android O and later, onCreate moves the service to
 * the foreground so it can keep the socket open. The webSocket and listener fields are replaced on
 * every connect call.
 */
package com.quanoto.pet.module.pet.chat.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper

import androidx.core.app.NotificationCompat

import com.quanoto.pet.R
import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.infra.common.utils.NetWorkUtils
import com.quanoto.pet.infra.log.KLLog

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

class ImWebSocketService : Service() {

    enum class ConnectionStatus {
        CONNECTING,
        OPENED,
        CLOSED,
        FAILED
    }

    /**
     * Returns the running service itself, so a client in the same process calls its methods
     * directly.
     */
    inner class LocalBinder : Binder() {
        fun getService()= this@ImWebSocketService
    }

    /**
     * Called on OkHttp's background thread, not the main thread, so any UI work must be posted
     * back by the implementer.
     */
    interface WebSocketEventListener {
        fun onConnectionOpened()
        fun onMessageReceived(message: String)
        fun onConnectionClosed(code: Int, reason: String)
        fun onConnectionFailed(t: Throwable)
    }

    private val binder = LocalBinder()

    /**
     * Seconds between the WebSocket ping frames that OkHttp sends; 30 means one ping every 30 s.
     */
    private val HEART_BEAT_RATE = 30L

    /**
     * Null until connect runs; while it is null, sendMessage returns false.
     */
    private var webSocket: WebSocket? = null
    private var listener: WebSocketListener? = null

    private var reconnectAttempts = 0
    private val MAX_RECONNECT_ATTEMPTS = 5
    private val RECONNECT_INTERVAL = 5000L

    private var handler = Handler(Looper.getMainLooper())
    private var heartbeatJob: Runnable? = null


    private fun attemptReconnect(reason: String) {
        if (reconnectAttempts < MAX_RECONNECT_ATTEMPTS) {
            handler.postDelayed({
                KLLog.d("Reconnecting WebSocket... attempt " + (reconnectAttempts + 1))
                reconnectAttempts++
            }, RECONNECT_INTERVAL)
        } else {
            KLLog.d("Max reconnection attempts reached")
        }
    }
    /**
     * Every bind gets the same binder instance.
     */
    override fun onBind(intent: Intent?): IBinder? = binder

    override fun onCreate() {
        super.onCreate()
        handler = Handler(Looper.getMainLooper())
        startForegroundService()
    }

    private fun startForegroundService() {
        // Below API 26 nothing runs here, so the service stays a plain background service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "websocket_service",
                "WebSocket Service",
                NotificationManager.IMPORTANCE_LOW
            )
            val manager = getSystemService(NotificationManager::class.java)
            manager.createNotificationChannel(channel)
            val notification = NotificationCompat.Builder(this, channel.id)
                .setContentTitle("宠物聊天中")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setOngoing(true)
                .build()
            // From API 34 the foreground type must be given and match the manifest; data sync is
            // used here, with notification id 1.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                startForeground(1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
            } else {
                startForeground(1, notification)
            }
        }
    }


    // 建立连接
    fun connect(serverUrl: String, token: String, eventListener: WebSocketEventListener) {
        val userObj = AccountManager.getUserInfo()

        // Without a logged-in user no socket is made and the event listener is never called.
        if(userObj == null)
            return

        var fullUrl = ""
        if (serverUrl.startsWith("ws://") || serverUrl.startsWith("wss://")) {
            fullUrl = "$serverUrl?userId=${userObj.userId}&petId=${userObj.petId}&token=$token"
        }else{
            fullUrl = "wss://$serverUrl?userId=${userObj.userId}&petId=${userObj.petId}&token=$token"
        }
        // If no address is found, both headers are sent with an empty value.
        val clientIP = NetWorkUtils.getMobileIpAddress()

        val requestBuilder = Request.Builder()
            .addHeader("X-Forwarded-For", clientIP ?: "")  // ✅ 添加 X-Forwarded-For 头
            .addHeader("X-Real-IP", clientIP ?: "")        // 可选：带上 X-Real-IP 头

        // 定制 OkHttpClient，并设置心跳间隔
        val client = OkHttpClient.Builder()
            .pingInterval(HEART_BEAT_RATE, TimeUnit.SECONDS)  // 设置 ping 包间隔，单位秒
            .build()

        val request1 = requestBuilder
            .url(fullUrl)
            .build()

        listener = createListener(eventListener)

        // newWebSocket returns at once and connects in the background, so webSocket is set before
        // onOpen arrives.
        webSocket = client.newWebSocket(request1, listener!!)
    }

    private fun createListener(listener: WebSocketEventListener): WebSocketListener {
        return object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                KLLog.d("WebSocket", "连接已打开")
                listener.onConnectionOpened()
                startHeartbeat()
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                KLLog.d("WebSocket", "收到消息: $text")
                listener.onMessageReceived(text)
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                KLLog.d("WebSocket", "连接关闭: $reason")
                listener.onConnectionClosed(code, reason)
            }

            /**
             * Covers handshake errors and dropped connections; response is null when no HTTP reply
             * came, and OkHttp sends no onClosed afterwards.
             */
            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                KLLog.e("WebSocket", "连接失败: ${t.message}")
                listener.onConnectionFailed(t)
            }
        }
    }

    internal fun startHeartbeat() {
        heartbeatJob = object : Runnable {
            override fun run() {
                handler.postDelayed(this, HEART_BEAT_RATE * 1000)
            }
        }
        heartbeatJob?.run()
    }

    private fun stopHeartbeat() {
        heartbeatJob?.let { handler.removeCallbacks(it) }
        heartbeatJob = null
    }

    fun sendMessage(message: String): Boolean {
        // OkHttp only queues the text; it returns false once the socket is closing or closed, or
        // when its outgoing buffer is full.
        return webSocket?.send(message) ?: false
    }

    fun closeConnection() {
        // Code 1000 is the WebSocket normal closure; onClosed reaches the listener only after the
        // server answers, and webSocket keeps the closed instance.
        webSocket?.close(1000, "正常关闭")
    }

    fun updateServer(serverUrl: String, token: String) {

    }

}
