/*
 * Manages one chat WebSocket through ImWebSocketService and mirrors its events into LiveData for
 * connection status, received text and error text. connectWebSocket registers a listener. On open,
 * the listener starts a heartbeat. On close or failure, it stops the heartbeat and tries to
 * reconnect three seconds later. disconnectWebSocket, which onCleared also calls, closes the
 * socket and cancels the heartbeat.
 */
package com.quanoto.pet.module.pet.chat

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quanoto.pet.infra.base.ui.KLBaseViewModel
import com.quanoto.pet.module.pet.chat.service.ImWebSocketService
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PetChatViewModel : KLBaseViewModel() {

    @SuppressLint("StaticFieldLeak")
    private val webSocketService = ImWebSocketService()
    private var heartbeatJob: Job? = null
    private var lastToken: String = ""

    private val _connectionStatus = MutableLiveData<ImWebSocketService.ConnectionStatus>()
    val connectionStatus: LiveData<ImWebSocketService.ConnectionStatus> = _connectionStatus

    private val _receivedMessage = MutableLiveData<String>()
    val receivedMessage: LiveData<String> = _receivedMessage

    private val _errorEvent = MutableLiveData<String>()
    val errorEvent: LiveData<String> = _errorEvent


    fun connectWebSocket(serverUrl: String, token: String) {
        lastToken = token
        // This uses value, which must be set on the main thread, while the listener callbacks
        // below use postValue.
        _connectionStatus.value = ImWebSocketService.ConnectionStatus.CONNECTING
        webSocketService.connect(serverUrl, token, object :
            ImWebSocketService.WebSocketEventListener {
            override fun onConnectionOpened() {
                _connectionStatus.postValue(ImWebSocketService.ConnectionStatus.OPENED)
                startHeartbeat()
            }

            override fun onMessageReceived(message: String) {
                _receivedMessage.postValue(message)
                handleIncomingMessage(message)
            }

            override fun onConnectionClosed(code: Int, reason: String) {
                _connectionStatus.postValue(ImWebSocketService.ConnectionStatus.CLOSED)
                stopHeartbeat()
                attemptReconnect(serverUrl)
            }

            override fun onConnectionFailed(error: Throwable) {
                _connectionStatus.postValue(ImWebSocketService.ConnectionStatus.FAILED)
                _errorEvent.postValue("连接失败: ${error.message}")
                stopHeartbeat()
                attemptReconnect(serverUrl)
            }
        })
    }

    private fun startHeartbeat() {
        // The first send happens 15 seconds after opening. Each later send follows 15 seconds
        // after the one before, for example at 15 s, 30 s and 45 s.
        heartbeatJob = viewModelScope.launch {
            delay(15000)
            // This reads the LiveData value, which changes only once a posted CLOSED or FAILED
            // status is delivered. The loop ends at the first check after that delivery, or when
            // the job is cancelled.
            while (connectionStatus.value == ImWebSocketService.ConnectionStatus.OPENED) {
                webSocketService.sendMessage("")
                delay(15000)
            }
        }
    }

    private fun stopHeartbeat() {
        // Cancelling interrupts the pending delay, so the loop stops even while the status still
        // reads OPENED.
        heartbeatJob?.cancel()
        heartbeatJob = null
    }

    private fun attemptReconnect(serverUrl: String) {
        viewModelScope.launch {
            delay(3000)
            // Skips reconnecting if a connection opened during the three-second wait.
            if (connectionStatus.value != ImWebSocketService.ConnectionStatus.OPENED) {
                // Reconnects pass the token given to the last connect.
                connectWebSocket(serverUrl, lastToken)
            }
        }
    }

    fun sendMessage(message: String) {
        // A false return from the service means the message was not sent. The error is then set
        // with value, so this method must be called on the main thread.
        if (!webSocketService.sendMessage(message)) {
            _errorEvent.value = "消息发送失败，请检查连接"
        }
    }

    private fun handleIncomingMessage(message: String) {

    }

    fun disconnectWebSocket() {
        webSocketService.closeConnection()
        stopHeartbeat()
    }

    override fun onCleared() {
        super.onCleared()
        // This ends the socket and the heartbeat when the owner of the view model is finally
        // destroyed.
        disconnectWebSocket()
    }
}
