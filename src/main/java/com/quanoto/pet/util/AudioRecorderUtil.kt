/*
 * Records microphone audio with MediaRecorder into one file under dir, replacing any earlier file
 * of that name. start builds and starts the recorder and posts progressTask on a main-thread
 * handler. progressTask reports the level and elapsed time every 100 ms and calls stop once
 * maxLength is reached. stop, cancel and a failed start all end in release, which sets recorder to
 * null. That null is what allows a new start and turns a repeated stop or a late progressTask run
 * into a no-op.
 */
package com.quanoto.pet.util

import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import com.quanoto.pet.infra.log.KLLog
import java.io.File
import kotlin.math.log10

/**
 * 录音：MediaRecorder 录 AAC(m4a) 到 dir/audioFileName，每 100ms 回调分贝与时长，到最大时长自动停止。
 */
class AudioRecorderUtil(private val dir: String) {

    interface OnAudioStatusUpdateListener {
        fun onStart()
        fun onProgress(db: Double, millisecond: Long)
        fun onStop(filePath: String?)
        fun onCancel()
        fun onError(e: Exception)
    }

    private var recorder: MediaRecorder? = null
    private var listener: OnAudioStatusUpdateListener? = null
    /**
     * Milliseconds; the default of 60 000 is one minute.
     */
    private var maxLength = 60 * 1000
    private var fileName = "audio.m4a"
    private var filePath: String? = null
    private var startTime = 0L
    private val handler = Handler(Looper.getMainLooper())

    private val progressTask = object : Runnable {
        override fun run() {
            val r = recorder ?: return
            val elapsed = System.currentTimeMillis() - startTime
            val amplitude = runCatching { r.maxAmplitude }.getOrDefault(0)
            // Decibels relative to amplitude 1: amplitude 1000 gives 20 × 3 = 60.0, while 0 or 1
            // gives 0.0, which also keeps log10 away from zero; a failing maxAmplitude counts as
            // 0.
            val db = if (amplitude > 1) 20 * log10(amplitude.toDouble()) else 0.0
            listener?.onProgress(db, elapsed)
            if (elapsed >= maxLength) stop() else handler.postDelayed(this, 100)
        }
    }

    /** 最大录音时长（毫秒）。 */
    fun setMaxLength(maxLength: Int) {
        this.maxLength = maxLength
    }

    fun setAudioFileName(name: String) {
        fileName = name
    }

    fun setOnAudioStatusUpdateListener(listener: OnAudioStatusUpdateListener?) {
        this.listener = listener
    }

    @Suppress("DEPRECATION")
    fun start() {
        if (recorder != null) return
        try {
            // Creates the folder if needed and deletes an existing file of the same name before
            // recording.
            val file = File(dir, fileName).apply { parentFile?.mkdirs(); delete() }
            filePath = file.absolutePath
            recorder = MediaRecorder().apply {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                setOutputFile(file.absolutePath)
                prepare()
                start()
            }
            startTime = System.currentTimeMillis()
            listener?.onStart()
            handler.post(progressTask)
        } catch (e: Exception) {
            KLLog.e("AudioRecorderUtil", "start record failed", e)
            // Releasing before onError leaves recorder null, so the caller can call start again.
            release()
            listener?.onError(e)
        }
    }

    /** 停止并回调文件路径；太短导致 stop 失败时回调 onError。 */
    fun stop() {
        val r = recorder ?: return
        handler.removeCallbacks(progressTask)
        try {
            r.stop()
            release()
            listener?.onStop(filePath)
        } catch (e: Exception) {
            // When stop throws, the partial file is deleted and onError fires instead of onStop.
            release()
            filePath?.let { File(it).delete() }
            listener?.onError(e)
        }
    }

    /** 取消：丢弃已录内容。 */
    fun cancel() {
        handler.removeCallbacks(progressTask)
        // A failure of stop is swallowed here, so the file is still deleted and onCancel still
        // fires.
        runCatching { recorder?.stop() }
        release()
        filePath?.let { File(it).delete() }
        listener?.onCancel()
    }

    private fun release() {
        runCatching { recorder?.release() }
        recorder = null
    }
}
