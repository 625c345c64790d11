/*
 * Wraps one Android TextToSpeech engine behind a lazily created process-wide instance. Once the
 * engine reports success it sets a Chinese locale, pitch and rate, then forwards utterance start,
 * done and error events to optional listener lambdas. speak is ignored until that init callback
 * has set isInitialized. release shuts the engine down and clears it; the companion still returns
 * the same instance afterwards, but its engine calls then do nothing.
 */
package com.quanoto.pet.util.tts

import android.content.Context
import android.os.Build
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.util.Log
import java.util.Locale

class TTSManager private constructor(private val context: Context) {

    private var tts: TextToSpeech? = null
    /**
     * Set only from the engine's asynchronous init callback, so it is false right after
     * construction.
     */
    private var isInitialized = false
    
    // 回调函数
    private var onTTSInitListener: (() -> Unit)? = null
    private var onTTSSpeakStartListener: ((String) -> Unit)? = null
    private var onTTSSpeakCompleteListener: ((String) -> Unit)? = null
    private var onTTSErrorListener: ((String, Int) -> Unit)? = null

    init {
        // Devices matched by isOnePlusDevice use the three-argument constructor with an engine
        // argument; all others use the two-argument default-engine constructor. Both callbacks
        // configure the engine the same way.
        if (isOnePlusDevice()) {
            tts = TextToSpeech(context, TextToSpeech.OnInitListener { status ->
                if (status == TextToSpeech.SUCCESS) {
                    Log.d(TAG, "TTS ope plus 初始化成功")
                    isInitialized = true
                    tts?.language = Locale.CHINESE // 中文播报
                    tts?.setPitch(1.0f) // 语调，范围0.1-2.0
                    tts?.setSpeechRate(1.0f) // 语速，范围0.1-3.0
                    onTTSInitListener?.invoke()
                } else {
                    Log.e(TAG, "TTS TTS ope plus  初始化失败 status  $status")
                    Log.e(TAG, "TTS 初始化失败")
                }
            }, "")
        } else {
            tts = TextToSpeech(context, TextToSpeech.OnInitListener { status ->
                if (status == TextToSpeech.SUCCESS) {
                    Log.d(TAG, "TTS 初始化成功")
                    isInitialized = true
                    // 设置语言
                    tts?.language = Locale.CHINESE // 中文播报
                    tts?.setPitch(1.0f) // 语调，范围0.1-2.0
                    tts?.setSpeechRate(1.0f) // 语速，范围0.1-3.0
                    // 调用初始化完成回调
                    onTTSInitListener?.invoke()
                } else {
                    Log.e(TAG, "TTS 初始化失败 status  $status")
                    Log.e(TAG, "TTS 初始化失败")
                }
            })
        }
        
        // 设置播报监听器
        tts?.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
            override fun onStart(utteranceId: String?) {
                // Events with a null utterance id are dropped without reaching any listener.
                utteranceId?.let {
                    Log.d(TAG, "播报开始: $it")
                    onTTSSpeakStartListener?.invoke(it)
                }
            }
            
            override fun onDone(utteranceId: String?) {
                utteranceId?.let {
                    Log.d(TAG, "播报完成: $it")
                    onTTSSpeakCompleteListener?.invoke(it)
                }
            }
            
            // The one-argument overload carries no code, so listeners receive -1; the two-argument
            // overload below passes the engine's own code.
            override fun onError(utteranceId: String?) {
                utteranceId?.let {
                    Log.e(TAG, "播报出错: $it")
                    onTTSErrorListener?.invoke(it, -1) // 使用默认错误码
                }
            }
            
            override fun onError(utteranceId: String?, errorCode: Int) {
                utteranceId?.let {
                    Log.e(TAG, "播报出错: $it, 错误码: $errorCode")
                    onTTSErrorListener?.invoke(it, errorCode)
                }
            }
        })
    }

    /**
     * 判断是否是一加手机
     */
    private fun isOnePlusDevice(): Boolean {
        // Lowercasing makes the match case-insensitive, and contains accepts any manufacturer
        // string that includes the word.
        val manufacturer = Build.MANUFACTURER.lowercase(Locale.getDefault())
        return manufacturer.contains("oneplus")
    }

    // 设置初始化完成回调
    fun setOnTTSInitListener(listener: () -> Unit) {
        // Listeners are plain fields read when the event fires, so an init listener set after the
        // engine has already initialised never fires.
        onTTSInitListener = listener
    }
    
    // 设置播报开始回调
    fun setOnTTSSpeakStartListener(listener: (String) -> Unit) {
        onTTSSpeakStartListener = listener
    }
    
    // 设置播报完成回调
    fun setOnTTSSpeakCompleteListener(listener: (String) -> Unit) {
        onTTSSpeakCompleteListener = listener
    }
    
    // 设置播报错误回调
    fun setOnTTSErrorListener(listener: (String, Int) -> Unit) {
        onTTSErrorListener = listener
    }
    
    /**
     * 播报文本
     */
    fun speak(text: String, utteranceId: String = "default") {
        // Before the init callback, or after release, text is dropped rather than queued.
        if (!isInitialized) {
            Log.e(TAG, "TTS 未初始化")
            return
        }
        
        // 播放文本
        tts?.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId)
    }

    /**
     * 停止播报
     */
    fun stop() {
        tts?.stop()
    }

    /**
     * 设置语调，范围0.1-2.0
     */
    fun setPitch(pitch: Float) {
        // Out-of-range values are clamped, e.g. 5.0 becomes 2.0 and 0.0 becomes 0.1.
        tts?.setPitch(pitch.coerceIn(0.1f, 2.0f))
    }

    /**
     * 设置语速，范围0.1-3.0
     */
    fun setSpeechRate(rate: Float) {
        tts?.setSpeechRate(rate.coerceIn(0.1f, 3.0f))
    }

    /**
     * 是否使用中文
     */
    fun enableChinese(boolean: Boolean = true) {
        // Passing false selects US English.
        tts?.language = if (boolean) Locale.CHINESE else Locale.US
    }

    /**
     * 是否正在播报
     */
    fun isSpeaking(): Boolean {
        // Reports false once the engine has been released.
        return tts?.isSpeaking ?: false
    }

    /**
     * 释放资源
     */
    fun release() {
        // Stopping first ends any queued speech before the engine is shut down.
        tts?.stop()
        tts?.shutdown()
        isInitialized = false
        tts = null
    }

    companion object {
        private const val TAG = "TTSManager"
        private var instance: TTSManager? = null

        fun getInstance(context: Context): TTSManager {
            // Double-checked locking on the companion creates a single instance; the context
            // passed to later calls is ignored.
            return instance ?: synchronized(this) {
                instance ?: TTSManager(context.applicationContext).also {
                    instance = it
                }
            }
        }
    }

}
