/*
 * Runs a press-and-hold voice recorder on the chat screen. After setupTouchListener is called, a
 * press on tvRecord starts recording once microphone permission is granted. Finger movement
 * outside frChatPress arms cancellation, and release stops the recording. startRecording sets the
 * shared state in isRecording, isCancelSend, recordStartTime and audioFile, and stopRecording
 * reads it. A main-thread timer stops any recording that reaches MAX_DURATION. On stop, the M4A
 * file and its measured length go to onSend. If the recording was cancelled or lasted under one
 * second, the file is deleted and onCancel runs instead.
 */
package com.quanoto.pet.ui.module.chat

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.media.MediaRecorder
import android.os.Environment
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import com.airbnb.lottie.LottieDrawable
import com.quanoto.pet.R
import com.quanoto.pet.bean.setting.QuanoToConstants
import com.quanoto.pet.databinding.ActivityChatBinding
import com.quanoto.pet.infra.base.ui.toast.KLCustomToast
import com.quanoto.pet.infra.common.App
import com.quanoto.pet.infra.common.kts.visible
import com.quanoto.pet.infra.common.utils.VibratorUtils
import com.quanoto.pet.infra.event.bus.postEvent
import com.quanoto.pet.infra.log.KLLog
import com.quanoto.pet.infra.permissions.RequestPermission
import com.quanoto.pet.sdk.umeng.UmengInitHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File
import java.io.IOException

/**
 * The context must be an Activity, because the permission request casts it to one. The duration
 * given to onSend is in milliseconds. When enableSend is false, the touch listener does nothing.
 */
class VoiceRecordHelper(
    private val context: Context,
    private val binding: ActivityChatBinding,
    private val onSend: (file: File?, duration: Long) -> Unit,
    private val onCancel: () -> Unit,
    var enableSend: Boolean = true
) {

    companion object {
        const val REQUEST_CODE_RECORD_AUDIO = 1001
        /**
         * Converts the limit from seconds to milliseconds, so 60 gives 60000. Being a companion
         * var, it is shared by all instances, and any instance's init block may overwrite it.
         */
        var MAX_DURATION = QuanoToConstants.imAudioLengthLimit * 1000L
    }

    private var mediaRecorder: MediaRecorder? = null
    private var audioFile: File? = null
    private var recordStartTime = 0L
    private var isRecording = false
    private var isCancelSend = false
    private var maxDurationJob: Job? = null

    private fun handlePermissionResult(granted: Boolean) {
        if (granted) {
            startRecording()
        }
    }

    private fun onPermissionDenied() {
        KLCustomToast.showToast(
            "需要相关权限才能录制，请确保授权后再次使用"
        )
    }


    init {
        // A limit of one second or less would stop every recording at about the one-second
        // minimum, so it is replaced with 5000 ms. For example, a limit of 0 s gives 0, which
        // becomes 5000.
        if (MAX_DURATION <= 1000L) {
            MAX_DURATION = 5000
        }
        binding.tvRecordTimeLimitTips.text = String.format(
            context.getString(R.string.chat_press_cancel_tips), QuanoToConstants.imAudioLengthLimit
        )
    }


    @SuppressLint("ClickableViewAccessibility")
    private val recordTouchListener = View.OnTouchListener { _, event ->
        if (!enableSend) {
            // While sending is disabled, every event is consumed without starting, tracking or
            // stopping a recording.
            return@OnTouchListener true
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                checkAudioPermissionAndRecord()
                UmengInitHelper.onEvent(App.getContext(), "petchat_voice_click")
            }

            // Release and system cancel both end the recording. stopRecording then decides whether
            // to send or discard it.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> stopRecording()
            MotionEvent.ACTION_MOVE -> checkIfOutsideRegion(event)
        }
        true
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setupTouchListener() {
        binding.tvRecord.setOnTouchListener(recordTouchListener)
    }

    private fun checkAudioPermissionAndRecord() {
        // Recording starts only when the result callback reports the permission as granted.
        RequestPermission.requestPermission(
            context as Activity,
            android.Manifest.permission.RECORD_AUDIO,
            { handlePermissionResult(it) },
            { onPermissionDenied() }
        )
    }

    private fun checkIfOutsideRegion(event: MotionEvent) {
        val touchX = event.rawX
        val touchY = event.rawY

        val location = IntArray(2)
        binding.frChatPress.getLocationOnScreen(location)
        val left = location[0]
        val top = location[1]
        val right = left + binding.frChatPress.width
        val bottom = top + binding.frChatPress.height

        // Raw coordinates are compared with the view's on-screen bounds. For example, if the view
        // spans top 1800 to bottom 2000, a finger at raw y 1750 counts as outside.
        val isOutside = touchX < left || touchX > right || touchY < top || touchY > bottom

        // Acting only when the state flips means the backgrounds change and the phone vibrates
        // once per boundary crossing, not on every move event.
        if (isCancelSend != isOutside) {
            isCancelSend = isOutside
            binding.frChatPress.setBackgroundResource(
                if (isOutside) R.drawable.bg_chat_bottom_can_cancel
                else R.drawable.bg_chat_bottom_recording
            )
            binding.flWaveRecord.setBackgroundResource(
                if (isCancelSend) R.drawable.bg_chat_wave_record_can_cancel
                else R.drawable.bg_chat_wave_recording
            )
            VibratorUtils.triggerVibrationFeedback()
        }
    }

    @Throws(IOException::class)
    private fun createAudioFile(): File {
        // Each recording gets a new, uniquely named file. If getExternalFilesDir returns null,
        // createTempFile falls back to the default temporary directory.
        return File.createTempFile("record_", ".m4a", context.getExternalFilesDir(Environment.DIRECTORY_MUSIC))
    }

    private fun hasMicrophonePermission(): Boolean {
        return context.checkSelfPermission(android.Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
    }

    private fun postCheckMaxDuration() {
        KLLog.d("VoiceRecordHelper-----------------MAX_DURATION:$MAX_DURATION")

        // A timer left from an earlier recording is cancelled so it cannot stop this one early.
        maxDurationJob?.cancel()
        // The timer runs on the main dispatcher, so its stopRecording call runs on the same thread
        // as the touch callbacks.
        maxDurationJob = CoroutineScope(Dispatchers.Main).launch {
            delay(MAX_DURATION)
            KLLog.d("VoiceRecordHelper-----------------CheckMaxDuration>> isRecording:$isRecording  isCancelSend:$isCancelSend")
            // A timer that outlives a manual stop finds isRecording false and does nothing. While
            // the finger is outside the region, the timer also leaves the recording running.
            if (isRecording && !isCancelSend) {
                stopRecording()
            }
        }
    }

    private fun startRecording() {
        try {
            "STOP_LAST_PLAY_MSG".postEvent()
            // State is set before MediaRecorder is built. If a later step fails, stopRecording
            // still passes its isRecording check, hides the recording UI and discards the file.
            isRecording = true
            isCancelSend = false
            recordStartTime = System.currentTimeMillis()
            // Cleared so that a failure before createAudioFile cannot make stopRecording delete or
            // send the previous recording's file.
            audioFile = null
            VibratorUtils.triggerVibrationFeedback()
            binding.frChatPress.setBackgroundResource(R.drawable.bg_chat_bottom_recording)
            binding.flWaveRecord.setBackgroundResource(R.drawable.bg_chat_wave_recording)
            binding.layoutChatRecordBottom.visible()
            binding.lottieAnimationView.apply {
                setAnimation(R.raw.wave002)
                repeatCount = LottieDrawable.INFINITE
                playAnimation()
            }
            audioFile = createAudioFile()
            mediaRecorder = MediaRecorder().apply {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                setOutputFile(audioFile?.absolutePath)
                prepare()
                start()
            }
            // Set again after start(), so the duration counts from the moment capture begins.
            recordStartTime = System.currentTimeMillis()

            postCheckMaxDuration()
        } catch (e: Exception) {
            Log.e("com.quanoto.pet.ui.module.chat.VoiceRecordHelper", "Start recording failed", e)
            Toast.makeText(context, "录音启动失败", Toast.LENGTH_SHORT).show()
            // This error path catches any exception from MediaRecorder, not only IOException.
            stopRecording()
        }
    }

    private fun stopRecording() {
        // This guard makes repeated calls harmless, for example a timer stop followed by the
        // finger release.
        if (!isRecording) return
        isRecording = false
        VibratorUtils.triggerVibrationFeedback()

        binding.lottieAnimationView.cancelAnimation()
        binding.layoutChatRecordBottom.visibility = View.GONE

        mediaRecorder?.apply {
            // stop() throws when no audio was captured yet; release() runs after the try either way.
            try {
                stop()
            } catch (e: Exception) {
                Log.e("com.quanoto.pet.ui.module.chat.VoiceRecordHelper", "Stop recording failed", e)
            }
            release()
        }
        mediaRecorder = null

        // The duration counts from the timestamp taken after start(). For example, a start at
        // 10000 and a release at 10800 give 800, which is under 1000, so the file is deleted and
        // onCancel runs.
        val recordDuration = System.currentTimeMillis() - recordStartTime
        // Cancellation takes priority, so a long recording released outside the region is still
        // discarded.
        if (isCancelSend || recordDuration < 1000) {
            KLCustomToast.showToast(
                if (isCancelSend) "取消发送" else "录音时间太短"
            )
            audioFile?.delete()
            onCancel()
        } else {
            // The measured recordDuration is passed as the duration.
            onSend(audioFile, recordDuration)
        }
        // Reset so that the next session's move events start from the in-region state.
        isCancelSend = false
    }
}
