/*
 * Records a short voice clip in a bottom dialog, lets the user audition, pause, resume or
 * re-record it, and passes the file and its length in milliseconds to onSend. A single integer
 * state drives every click handler: -1 idle, 0 recording, 1 recorded, 2 playing. The recorder and
 * player callbacks move the dialog between these states. Recording starts as soon as the view is
 * set up and permission is granted. resetView returns to idle and throws away the player, and
 * close or send stops whatever is running before the dialog is dismissed.
 */
package com.quanoto.pet.widdget.dialog

import android.Manifest
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.media.MediaPlayer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.quanoto.pet.R
import com.quanoto.pet.databinding.DialogRecordPetVoiceBinding
import com.quanoto.pet.infra.base.ui.dialog.BaseBottomDialog
import com.quanoto.pet.infra.base.ui.toast.KLCustomToast
import com.quanoto.pet.infra.base.ui.toast.showToast
import com.quanoto.pet.infra.common.AppDir
import com.quanoto.pet.infra.common.kts.clickNoRepeat
import com.quanoto.pet.infra.common.kts.gone
import com.quanoto.pet.infra.common.kts.visible
import com.quanoto.pet.infra.event.bus.postEvent
import com.quanoto.pet.infra.log.KLLog
import com.quanoto.pet.infra.permissions.RequestPermission
import com.quanoto.pet.util.AudioRecorderUtil
import com.quanoto.pet.util.PlayAudioUtils
import java.io.File

/**
 * onSend gets the recorded file and the duration in milliseconds; it is called from the send
 * handler only, and only when a file path has been captured.
 */
class RecordPetVoiceDialog(
    private val onSend: ((File, Long) -> Unit)
) : BaseBottomDialog<DialogRecordPetVoiceBinding>() {

    // -1: 未录制, 0: 录制中, 1: 录制完成, 2: 播放中
    private var mAudioState = -1

    /**
     * Created lazily on the first recording and reused for every re-record; its status listener is
     * replaced each time recording starts.
     */
    private var mAudioRecorderUtil: AudioRecorderUtil? = null
    /**
     * Created when a recording stops or on first playback; resetView sets it to null, so each new
     * recording gets a fresh player.
     */
    private var mPlayAudioUtil: PlayAudioUtils? = null
    /**
     * Set only by a non-null path from the recorder's stop callback and never cleared by
     * resetView.
     */
    private var mAudioFilePath: String? = null
    /**
     * Updated from recorder progress while recording, then replaced on stop by the duration the
     * player measures from the file.
     */
    private var mLastAudioDuration = 0L // 毫秒
    /**
     * Holds the width value from updatePlayingProgress, not the current time; any positive value
     * makes audition resume instead of starting over.
     */
    private var mLastPlayCurrentPosition = 0

    init {
        // Anchors the dialog to the bottom of the screen and applies the shared bottom animation
        // and shadow theme.
        initParams(
            false, -1, -1,
            gravity = Gravity.BOTTOM,
            animation = com.quanoto.pet.infra.base.ui.R.style.dialogBottomAnimationAlpha,
            style = com.quanoto.pet.infra.base.ui.R.style.DialogThemeShadow
        )
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): DialogRecordPetVoiceBinding {
        return DialogRecordPetVoiceBinding.inflate(inflater, container, false)
    }

    override suspend fun initView() {
        dialog?.apply {
            // Back presses and outside taps cannot dismiss the dialog, so it closes only through
            // the handlers that first stop recording or playback.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setOnDismissListener { dismissDialog() }
        }

        binding.apply {
            // 底部留出导航栏的高度
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
                val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                // Only the bottom padding follows the navigation bar inset; the insets are
                // returned unconsumed so child views still receive them.
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, navigationBars.bottom)
                insets
            }

            ivClose.clickNoRepeat { onStopClick(it) }
            llRecordState.clickNoRepeat { onRecordClick(it) }
            llRerecording.clickNoRepeat { onRerecordClick(it) }
            llSend.clickNoRepeat { onSendClick(it) }
            llAudition.clickNoRepeat { onAuditionClick(it) }
        }

        // Asks for the microphone permission and starts recording at once if it is granted.
        checkAudioPermissionAndRecord()
    }

    override suspend fun initData() {
        binding.apply { }
    }

    private fun onRecordClick(view: View) {
        // The record button starts recording when idle and stops it while recording; in states 1
        // and 2 it does nothing.
        if (mAudioState == -1) {
            checkAudioPermissionAndRecord()
        } else if (mAudioState == 0) {
            mAudioRecorderUtil?.stop()
        }
    }

    private fun onStopClick(view: View) {
        if (mAudioState == 0) { // 录音中
            mAudioRecorderUtil?.stop()
        } else if (2 == mAudioState) { //停止播放声音
            mPlayAudioUtil?.playEndOrFail(true)
            mLastPlayCurrentPosition = 0
        }
        dismissDialog()
    }

    /**
     * Stops playback first, then resets to idle so the new recording starts from a clean state
     * with no player.
     */
    private fun onRerecordClick(view: View) {
        if (2 == mAudioState) { //停止播放声音
            mPlayAudioUtil?.playEndOrFail(true)
        }
        resetView()
        checkAudioPermissionAndRecord()
    }

    private fun onSendClick(view: View) {
        if (2 == mAudioState) { // 正在播放，停止播放声音
            mPlayAudioUtil?.playEndOrFail(true)
            mLastPlayCurrentPosition = 0
        }
        // With no captured path, the dialog returns to idle and shows a toast instead of sending.
        if (mAudioFilePath == null) {
            resetView()
            showToast("抱歉,获取录音文件失败,请重新录制")
            return
        }
        mAudioFilePath?.let {
            onSend(File(mAudioFilePath), mLastAudioDuration)
        }
        KLLog.d("[RecordPetVoiceDialog] " + " 发送录音:------->>时长: " + mLastAudioDuration +
                " 文件路径" + mAudioFilePath)
        dismissDialog()
    }

    private fun onAuditionClick(view: View) {
        KLLog.d("[RecordPetVoiceDialog] " + " 试听按钮被点击:------->>mAudioState: " + mAudioState +
                ", mLastPlayCurrentPosition: " + mLastPlayCurrentPosition)
        // From the recorded state a tap either resumes a paused clip or plays from the start; from
        // the playing state it pauses and drops back to 1 but keeps the position, so the next tap
        // resumes. States -1 and 0 are ignored.
        if (1 == mAudioState) { // 录音完成状态
            if (mAudioFilePath == null) {
                resetView()
                showToast("抱歉,获取录音文件失败,请重新录制")
                return
            }
            if (mLastPlayCurrentPosition > 0) {
                // 从之前暂停的位置继续播放
                mPlayAudioUtil?.resumePlay()
            } else {
                // The position is always 0 on this branch, so playback starts from the beginning.
                playAudio(mLastPlayCurrentPosition)
            }
        } else {
            if (2 == mAudioState) { // 正在播放，暂停播放声音
                mPlayAudioUtil?.pausePlay()
                mAudioState = 1
            }
        }
    }

    private fun audioRecorder() {
        // 开始录制前先把所有正在播放的语音停止
        "STOP_LAST_PLAY_MSG".postEvent()
        if (null == mAudioRecorderUtil) {
            mAudioRecorderUtil = AudioRecorderUtil(AppDir.voiceCacheDir()).apply {
                // Caps the recording at 15 * 1000 = 15000 ms; the file name is fixed, so every
                // take overwrites the same file in the voice cache directory.
                setMaxLength(15 * 1000)
                setAudioFileName("PetVoice.m4a")
            }
        }
        // Every callback writes through _binding and skips the UI update when the view binding is
        // already gone.
        mAudioRecorderUtil?.setOnAudioStatusUpdateListener(object : AudioRecorderUtil.OnAudioStatusUpdateListener {
            override fun onStart() {
                _binding?.apply {
                    tvRecordTime.text = "00:00"
                    tvRecordState.text = "停止录制"
                    ivRecordState.setImageResource(R.drawable.ic_record_stop)
                    llRecordState.visible()
                    llOperate.gone()
                    mAudioState = 0
                    mLastAudioDuration = 0
                    lottieAnimationView.apply {
                        setAnimation(R.raw.wave002)
                        repeatCount = ValueAnimator.INFINITE
                        playAnimation()
                    }
                }
            }

            override fun onProgress(db: Double, millisecond: Long) {
                KLLog.d("[RecordPetVoiceDialog] " + " 录音:------->>onProgress: " + millisecond)
                _binding?.apply {
                    // For example, 3250 ms of progress shows as "03:25".
                    tvRecordTime.text = formatSecondsAndMillis(millisecond)
                }
                mLastAudioDuration = millisecond
            }

            override fun onStop(filePath: String?) {
                KLLog.d("[RecordPetVoiceDialog] " + " 录音停止:------->>filePath: " + filePath)
                _binding?.apply {
                    lottieAnimationView.cancelAnimation()
                    llRecordState.gone()
                    llOperate.visible()
                    filePath?.let {
                        mAudioFilePath = filePath
                    }
                    mPlayAudioUtil ?: PlayAudioUtils().also { mPlayAudioUtil = it }
                    mPlayAudioUtil?.let {
                        // The length shown and sent comes from measuring the file, not from the
                        // last progress tick.
                        mLastAudioDuration = it.getAudioDuration(filePath).toLong()
                        _binding?.tvRecordTime?.text = formatSecondsAndMillis(mLastAudioDuration)
                    }
                }
                // Set outside the binding block, so the state becomes recorded even if the view no
                // longer exists.
                mAudioState = 1
                KLLog.d("[RecordPetVoiceDialog] " + " 录音状态设置为完成:------->>mAudioState: " + mAudioState)
            }

            override fun onCancel() {

            }

            override fun onError(e: java.lang.Exception) {
                showToast("录音失败,请重试")
                // A recording error returns the dialog to idle so the user can try again.
                resetView()
            }
        })

        mAudioRecorderUtil?.start()
    }

    /**
     * 检查是否有录制权限并录制
     */
    private fun checkAudioPermissionAndRecord() {
        // Requires the dialog's context to be an Activity; if permission is denied, a toast is
        // shown and the dialog closes.
        RequestPermission.requestPermission(
            context as Activity,
            Manifest.permission.RECORD_AUDIO,
            { audioRecorder() },
            {
                KLCustomToast.showToast("需要相关权限才能录制，请确保授权后再次使用")
                dismissDialog()
            }
        )
    }

    /**
     * 格式化为“秒:百分秒”的字符串格式
     * @param millis 总毫秒数
     * @return 格式化后的字符串
     */
    @SuppressLint("DefaultLocale")
    private fun formatSecondsAndMillis(millis: Long): String {
        // Example: 12345 ms gives 12 seconds and 345 / 10 = 34 hundredths, so the text is "12:34";
        // at the 15 s cap the text is "15:00".
        val seconds = millis / 1000
        val millisecond = millis % 1000 / 10
        return String.format("%02d:%02d", seconds, millisecond)
    }

    /**
     * 开始播放录音
     */
    private fun playAudio(position: Int) {
        mPlayAudioUtil ?: PlayAudioUtils().also { mPlayAudioUtil = it }
        // Ends any playback already running before starting again at the given position.
        mPlayAudioUtil!!.playEndOrFail(true)
        KLLog.d("[RecordPetVoiceDialog] " + " 开始播放录音:------->>mLastPlayCurrentPosition: " + position)
        mPlayAudioUtil!!.playAudio(
            mAudioFilePath, position,
            object : PlayAudioUtils.AudioControlListener {
                override fun onAudioControllerReady(player: MediaPlayer?) {
                    _binding?.apply {
                        tvRecordTime.text = "00:00"
                        lottieAnimationView.playAnimation()
                    }
                    // The state becomes playing only once the player reports it is ready, not when
                    // playAudio is called.
                    mAudioState = 2
                }

                override fun updatePlayingProgress(width: Int, currentTime: Int, totalDuration: Int) {
                    KLLog.d("[RecordPetVoiceDialog] " + " 播放录音:------->>currentTime: " + currentTime)
                    _binding?.apply {
                        tvRecordTime.text = formatSecondsAndMillis(currentTime.toLong())
                    }
                    mLastPlayCurrentPosition = width
                }

                override fun onPlayError() {
                    showToast("播放失败")
                    mAudioState = 1
                    mLastPlayCurrentPosition = 0
                    _binding?.lottieAnimationView?.cancelAnimation()
                }

                override fun onPausePlay() {
                    _binding?.lottieAnimationView?.cancelAnimation()
                }

                override fun onResumePlay() {
                    _binding?.lottieAnimationView?.playAnimation()
                }

                override fun onEndPlay() {
                    // When the clip ends, the state returns to recorded and the position is
                    // cleared, so the next audition starts over; the time text shows the full
                    // length again.
                    mAudioState = 1
                    mLastPlayCurrentPosition = 0
                    _binding?.apply {
                        lottieAnimationView.cancelAnimation()
                        tvRecordTime.text = formatSecondsAndMillis(mLastAudioDuration)
                    }
                }
            }
        )
    }

    /**
     * Resets the UI to "start recording" and clears the duration and play position, but keeps the
     * recorder and the last file path.
     */
    private fun resetView() {
        _binding?.apply {
            tvRecordTime.text = "00:00"
            tvRecordState.text = "开始录制"
            ivRecordState.setImageResource(R.drawable.ic_record_start)
            llRecordState.visible()
            llOperate.gone()
            lottieAnimationView.cancelAnimation()
        }
        mAudioState = -1
        mLastAudioDuration = 0
        mLastPlayCurrentPosition = 0
        mPlayAudioUtil?.playEndOrFail(true)
        // Dropping the player means playAudio or the stop callback will create a new one.
        mPlayAudioUtil = null
    }
}
