/*
 * A centered dialog that shows today's check-in state, records a check-in through a callback, and
 * lets the user share or save the result as a poster image. initData fills in the dates, the
 * total-day count and the cycle progress from signState, and initView wires up the buttons. After
 * a check-in, updateCheckResult starts a chain of animations in a fixed order: the progress bar
 * fills, then a points tip rises and fades, then the card flips from the check-in face to the
 * result face, and then the share bar slides in. Every share and save path captures clPoster
 * through getPosterBitmap, which squares the poster's corners for the capture and then restores
 * them.
 */
package com.quanoto.pet.widdget.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.OvershootInterpolator
import androidx.core.content.ContextCompat
import com.gyf.immersionbar.ImmersionBar
import com.quanoto.pet.bean.setting.QuanoToConstants
import com.quanoto.pet.databinding.DialogCheckInBinding
import com.quanoto.pet.deps.service.model.response.SignConfigAndState
import com.quanoto.pet.infra.base.ui.dialog.BaseCenterDialog
import com.quanoto.pet.infra.base.ui.toast.showToast
import com.quanoto.pet.infra.common.App
import com.quanoto.pet.infra.common.kts.clickNoRepeat
import com.quanoto.pet.infra.common.kts.gone
import com.quanoto.pet.infra.common.kts.invisible
import com.quanoto.pet.infra.common.kts.isVisible
import com.quanoto.pet.infra.common.kts.toJson
import com.quanoto.pet.infra.common.kts.visible
import com.quanoto.pet.infra.common.utils.BitmapUtils
import com.quanoto.pet.infra.common.utils.dp2px
import com.quanoto.pet.infra.common.utils.TimeUtils
import com.quanoto.pet.infra.common.utils.VibratorUtils
import com.quanoto.pet.infra.glide.ImageLoadUtil
import com.quanoto.pet.module.community.circle.push.PushPostActivity
import com.quanoto.pet.util.wx.WxUtils
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import java.text.SimpleDateFormat

/**
 * signState is read but never replaced, so every count shown comes from the values passed at
 * construction. checkIn receives true when the check-in button is tapped. dismissListener runs
 * from both the close button and the dialog's dismiss listener.
 */
class CheckInDialog(
    val signState: SignConfigAndState,
    private val checkIn: (Boolean) -> Unit,
    val dismissListener: () -> Unit,
) :
    BaseCenterDialog<DialogCheckInBinding>() {

    /**
     * Configures the base dialog once per instance with centered gravity, the alpha fade animation
     * and the dialog theme. The positional arguments are passed to initParams as they stand.
     */
    init {
        initParams(
            false,
            -1,
            -1,
            gravity = Gravity.CENTER,
            animation = com.quanoto.pet.infra.base.ui.R.style.dialogAnimationAlpha,
            style = com.quanoto.pet.infra.base.ui.R.style.DialogTheme
        )
    }

    /**
     * Shows the signed state without a new signState, so the total is shown as allDays + 1 and the
     * progress moves up one step of 10. For example, cycleDays 3 animates from 30 to 40. The end
     * of that animation starts the tip and flip chain.
     */
    @SuppressLint("SetTextI18n")
    fun updateCheckResult() {
        binding.tvCheckTips.text = "今日已签到 已签到 "
        binding.tvTotalDays.text = (signState.allDays + 1).toString()
        binding.tvState.text = "已签到"
        updateProgress(signState.cycleDays * 10, (signState.cycleDays + 1) * 10)
    }


    /**
     * Animates the ProgressBar's progress property over 600 ms. Only on its end does
     * animateAddPointTips run, so the later steps wait for the bar to fill.
     */
    @SuppressLint("SetTextI18n")
    private fun updateProgress(fromProgress: Int, toProgress: Int) {
        // 创建属性动画
        val animator = ObjectAnimator.ofInt(binding.progressBar, "progress", fromProgress, toProgress)
        animator.duration = 600 // 动画持续时间，单位毫秒

        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                animateAddPointTips()
            }
        })

        // 开始动画
        animator.start()
    }

    /**
     * Rotates clContent around its own center on the Y axis, starting from its current rotationY.
     * A value of true goes to -180 (result face) and false goes back to 0 (check-in face).
     */
    internal fun startFlipAnimation(showFront: Boolean) {
        val clContent = binding.clContent
        val clCheckIn = binding.clCheckIn
        val clCheckResult = binding.clCheckResult


        clContent.pivotX = clContent.width / 2f
        clContent.pivotY = clContent.height / 2f
        // Scales the camera distance by screen density so the perspective looks alike across
        // screens. This overrides the 100f set in initView before each flip.
        clContent.cameraDistance = 4000 * resources.displayMetrics.density


        val fromRotation = clContent.rotationY
        val toRotation = if (showFront) -180f else 0f

        // 创建属性动画
        val animator = ObjectAnimator.ofFloat(clContent, "rotationY", fromRotation, toRotation)
        animator.duration = 600 // 动画持续时间，单位毫秒
        // The overshoot passes the target before settling back.
        animator.interpolator = OvershootInterpolator() // 使用回弹效果的插值器

        // 监听动画进度，当旋转到 -90 度时替换视图
        animator.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            // Swaps the faces at -90, where the card is edge-on and the change cannot be seen. The
            // isVisible checks make each swap run once, even though the listener fires on every
            // frame past -90.
            if (showFront && value <= -90f && clCheckIn.isVisible) {
                // 显示结果视图
                clCheckIn.invisible()
                clCheckResult.visible()
                binding.tvClose.visible()
                binding.llBottomShare.visible()
                binding.llCheckIn.invisible()

                // The share bar is made visible above, so its slide-in starts at the moment of the
                // swap.
                animateBottomShareLayout()
            } else if (!showFront && value >= -90f && clCheckResult.isVisible) {
                // 显示签到视图
                clCheckResult.invisible()
                clCheckIn.visible()
                binding.llCheckIn.visible()
                binding.tvClose.invisible()
                binding.llBottomShare.invisible()
            }
        }

        // 开始动画
        animator.start()
    }

    /**
     * Formats the current time with SimpleDateFormat patterns. "E" yields the day-of-week name,
     * which is reused in both tvWeek and tvDateAndWeek.
     */
    @SuppressLint("SetTextI18n")
    override suspend fun initData() {
        val simpleDateFormat: SimpleDateFormat =
            TimeUtils.getSafeDateFormat("E")
        val nowString = TimeUtils.getNowString(
            simpleDateFormat
        )
        binding.tvWeek.text = nowString
        binding.tvDate.text =
            TimeUtils.getNowString(
                TimeUtils.getSafeDateFormat("yyyy/MM/dd")
            )
        binding.tvDateAndWeek.text =
            TimeUtils.getNowString(
                TimeUtils.getSafeDateFormat("yyyy年MM月dd日")
            ) + " " + nowString

        // Each cycle day counts as 10 progress units. For example, 4 days gives 40.
        binding.progressBar.progress = signState.cycleDays * 10
        binding.tvTotalDays.text = signState.allDays.toString()
        // Only the tip text depends on isSignedToday. The card is not flipped here, even when the
        // user has already checked in.
        binding.tvCheckTips.text = if (signState.isSignedToday)
            "今日已签到 已签到 "
        else "今日未签到 已签到 "
        // 加载背景图片
        ImageLoadUtil.loadImage(
            App.getContext(),
            signState.bgUrl,
            binding.rivShow,
            com.quanoto.pet.R.drawable.ic_img_bg_default
        )

        // 加载第二张背景图片
        ImageLoadUtil.loadImage(
            App.getContext(),
            signState.bgUrl,
            binding.rivShow2,
            com.quanoto.pet.R.drawable.ic_img_bg_default
        )

        // 加载二维码
        if (QuanoToConstants.settings.signInQrcode.length > 0) {
            // The QR image is loaded only when the setting is non-empty. Otherwise ivQrCode keeps
            // its layout content.
            val signInQrcode = QuanoToConstants.settings.signInQrcode
            val ivQrCode = binding.ivQrCode
            ImageLoadUtil.loadImage(
                signInQrcode,
                ivQrCode
            )
        }

        // A null text leaves tvResultTips with its layout text.
        signState.text?.let {
            binding.tvResultTips.text = it
        }

    }

    /**
     * Makes both system bars transparent and full-screen before the dialog's own listeners are
     * set.
     */
    override suspend fun initView() {
        ImmersionBar.with(this)
            .statusBarColor(com.quanoto.pet.infra.base.ui.R.color.color_transparent)
            .navigationBarColor(com.quanoto.pet.infra.base.ui.R.color.color_transparent)
            .transparentBar()
            .apply { barParams.fullScreen = true }
            .init()
        dialog?.apply {
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            setOnDismissListener { di ->
                dismissListener()
                this@CheckInDialog.dismissDialog()
            }
        }
        binding.clContent.cameraDistance = 100f
        binding.tvClose.clickNoRepeat {
            dismissListener()
            dismissDialog()
        }
        // Plays only the press animation and vibration, then reports true to the caller. The
        // result display comes from updateCheckResult.
        binding.llCheckIn.clickNoRepeat {
            startCheckInScaleAnimation()
            VibratorUtils.triggerVibrationFeedback(300)
            checkIn(true)
        }
        // Saves the poster without a success toast. Save failures are already toasted inside
        // saveCheckResultToGallery, so a null file just ends the click. On success, it opens the
        // post screen with one local media item serialized to JSON, plus signState.text.
        binding.llPetCircle.clickNoRepeat {
            val file: File? = saveCheckResultToGallery(false)
            val filePath = file?.absolutePath ?: return@clickNoRepeat
            activity?.let {
                val mediaList = arrayListOf(LocalMedia.generateLocalMedia(context, filePath))
                PushPostActivity.startFromAlbumOrSign(
                    it,
                    1,
                    mediaList.toJson(),
                    signState.text
                )
            }
        }
        // This handler differs from the timeline one only in the second argument passed to
        // WxUtils.
        binding.llWechatSession.clickNoRepeat {
            val posterBitmap = getPosterBitmap()
            if (posterBitmap != null) {
                WxUtils.shareImage2Wx4Path(posterBitmap, 0)
            } else {
                showToast("获取海报失败，请稍后重试")
            }
        }
        binding.llWechatTimeline.clickNoRepeat {
            val posterBitmap = getPosterBitmap()
            if (posterBitmap != null) {
                WxUtils.shareImage2Wx4Path(posterBitmap, 1)
            } else {
                showToast("获取海报失败，请稍后重试")
            }
        }
        // saveCheckResultToGallery flattens and restores the poster itself through
        // getPosterBitmap. So this handler ends with the same rounded corners and background as
        // before it ran.
        binding.llSavePic.clickNoRepeat {
            binding.rivShow2.setCornerRadius(0f)
            context?.let {
                binding.tvResultTips.background = ContextCompat.getDrawable(it, com.quanoto.pet.R.color.white)
            }
            saveCheckResultToGallery()
            binding.rivShow2.setCornerRadius(20.dp2px(), 20.dp2px(), 0f, 0f)
            context?.let {
                binding.tvResultTips.background = ContextCompat.getDrawable(
                    it, com.quanoto.pet.R.drawable.shape_radius20_bottom_white
                )
            }
        }
    }

    /**
     * Sets the corner radius to zero and gives tvResultTips a solid white background so the
     * captured clPoster has square edges. It then restores the 20 dp top corners and the
     * rounded-bottom shape. This touches views, so it must run on the main thread. A null result
     * is treated as failure by every caller.
     */
    private fun getPosterBitmap(): Bitmap? {
        binding.rivShow2.setCornerRadius(0f)
        context?.let {
            binding.tvResultTips.background = ContextCompat.getDrawable(it, com.quanoto.pet.R.color.white)
        }
        val bitmap = BitmapUtils.createBitmapFromView(binding.clPoster)
        binding.rivShow2.setCornerRadius(20.dp2px(), 20.dp2px(), 0f, 0f)
        context?.let {
            binding.tvResultTips.background = ContextCompat.getDrawable(
                it, com.quanoto.pet.R.drawable.shape_radius20_bottom_white
            )
        }
        return bitmap
    }

    /**
     * The tip moves up 150 px while fading from 1 to 0, with both animations lasting 1000 ms.
     * translationY is reset first so a repeat run starts from the same place. Only the rise
     * animator's end hides the tip and starts the flip to the result face.
     */
    private fun animateAddPointTips() {
        val tvAddPointTips = binding.tvAddPointTips
        tvAddPointTips.visible()
        tvAddPointTips.translationY = 0f
        // 向上移动 + 淡出动画
        val animatorUp = ObjectAnimator.ofFloat(tvAddPointTips, "translationY", 0f, -150f)
        val animatorFade = ObjectAnimator.ofFloat(tvAddPointTips, "alpha", 1f, 0f)
        // 设置动画时间和效果
        animatorUp.duration = 1000
        animatorFade.duration = 1000
        animatorUp.interpolator = AccelerateDecelerateInterpolator()
        animatorFade.interpolator = AccelerateDecelerateInterpolator()
        //结束后消失
        animatorUp.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // 动画结束后隐藏提示
                tvAddPointTips.gone()
                startFlipAnimation(true)
            }
        })
        // 开始动画
        animatorUp.start()
        animatorFade.start()
    }

    private fun animateBottomShareLayout() {
        val llBottomShare = binding.llBottomShare


        // Moving the bar 200 px down before starting means it does not appear at its final place
        // for a frame. It then rises to 0 over 800 ms.
        llBottomShare.translationY = 200f

        val animator = ObjectAnimator.ofFloat(llBottomShare, "translationY", 200f, 0f)


        animator.duration = 800 // 动画持续时间，单位毫秒
        animator.interpolator = AccelerateDecelerateInterpolator() // 使用平滑插值器

        // 开始动画
        animator.start()
    }

    /**
     * Shrinks the icon to 0.8 over 150 ms, then grows it back to 1 over 150 ms, for about 300 ms
     * in all. Only the X animator has the end listener. Because both shrink animators share the
     * same duration, it starts the X and Y scale-back together.
     */
    private fun startCheckInScaleAnimation() {
        val ivCheckIn = binding.ivCheckIn


        // 缩放动画
        val scaleXAnimator = ObjectAnimator.ofFloat(ivCheckIn, "scaleX", 1f, 0.8f)
        val scaleYAnimator = ObjectAnimator.ofFloat(ivCheckIn, "scaleY", 1f, 0.8f)

        // 设置动画时间和效果
        scaleXAnimator.duration = 150
        scaleYAnimator.duration = 150

        // 结束后恢复原始大小
        val scaleBackAnimatorX = ObjectAnimator.ofFloat(ivCheckIn, "scaleX", 0.8f, 1f)
        val scaleBackAnimatorY = ObjectAnimator.ofFloat(ivCheckIn, "scaleY", 0.8f, 1f)
        scaleBackAnimatorX.duration = 150
        scaleBackAnimatorY.duration = 150
        // 开始动画
        scaleXAnimator.start()
        scaleYAnimator.start()
        scaleXAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                scaleBackAnimatorX.start()
                scaleBackAnimatorY.start()
            }
        })
    }

    /**
     * attachToParent is false, so the returned root is not added to container here.
     */
    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): DialogCheckInBinding {
        return DialogCheckInBinding.inflate(inflater, container, false)
    }

    /**
     * The file name is the prefix plus the yyyyMMdd date, so saves on the same day share one name.
     * Failure toasts are always shown, while the showToast flag controls only the success toast.
     * The function returns null when either the capture or the save fails.
     */
    private fun saveCheckResultToGallery(showToast: Boolean = true): File? {
        val posterBitmap = getPosterBitmap()
        if (posterBitmap != null) {
            val timeString =
                TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyyMMdd"))
            val file = BitmapUtils.saveImageToGallery(
                mContext,
                posterBitmap,
                "PeiPet_check_" + timeString,
                Bitmap.CompressFormat.PNG
            )
            if (file == null) {
                showToast("保存到相册失败，请稍后重试")
                return file
            } else {
                if (showToast)
                    showToast("已保存到系统相册")
                return file
            }
        } else {
            showToast("获取海报失败，请稍后重试")
            return null
        }
    }
}
