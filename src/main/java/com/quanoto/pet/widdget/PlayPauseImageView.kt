/*
 * Image button that shows one of two drawables depending on a playing flag, and flips that flag on
 * each click. The init block reads the icons, the per-state tint colours and a tint mode from XML,
 * then draws the initial state. toggle, setPlaying and setTintColors each change state and then
 * call updateIcon, the only method that sets the shown drawable. When not playing, it shows the
 * play icon. When playing, it shows the pause icon.
 */
package com.quanoto.pet.widdget

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.drawable.DrawableCompat
import com.quanoto.pet.R

/**
 * 播放/暂停按钮
 */
class PlayPauseImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    // 播放时的图标
    private var playIcon: Drawable? = null
    // 暂停时的图标
    private var pauseIcon: Drawable? = null
    // 当前播放状态
    private var isPlaying: Boolean = false
    // 播放状态时的着色
    private var playStateTint: Int? = null
    // 暂停状态时的着色
    private var pauseStateTint: Int? = null
    // 图标的着色模式
    private var tintMode: PorterDuff.Mode? = null

    init {
        context.obtainStyledAttributes(attrs, R.styleable.PlayPauseImageView, 0, 0).apply {
            // 获取播放时的图标和暂停时的图标
            playIcon = getDrawable(R.styleable.PlayPauseImageView_playIcon)
            pauseIcon = getDrawable(R.styleable.PlayPauseImageView_pauseIcon)
            // 获取播放状态时的着色和暂停状态时的着色
            playStateTint = getColorStateList(R.styleable.PlayPauseImageView_playStateTint)?.defaultColor
            // A missing colour attribute leaves the tint null, so updateIcon keeps the icon's own
            // colours.
            pauseStateTint = getColorStateList(R.styleable.PlayPauseImageView_pauseStateTint)?.defaultColor
            // 获取着色模式, 按序号匹配, 找不到则为 null
            val modeInt = getInt(R.styleable.PlayPauseImageView_srcTintMode, -1)
            if (modeInt != -1) {
                // The attribute is matched to an enum entry by its ordinal, so a value of 5 picks
                // the entry at position 5. A value past the last entry leaves tintMode null.
                tintMode = PorterDuff.Mode.entries.toTypedArray().firstOrNull { it.ordinal == modeInt }
            }
            recycle()
        }

        // This draws the starting state: isPlaying is false, so the play icon shows.
        updateIcon()

        // 设置点击事件
        setOnClickListener {
            // The click listener ignores toggle's return value.
            toggle()
        }
    }

    /**
     * 切换播放状态
     */
    fun toggle(): Boolean {
        isPlaying = !isPlaying
        updateIcon()
        return isPlaying
    }

    fun isPlaying(): Boolean {
        return isPlaying
    }

    fun setPlaying(playing: Boolean) {
        // When the state is unchanged, the redraw is skipped.
        if (isPlaying != playing) {
            isPlaying = playing
            updateIcon()
        }
    }


    /**
     * 更新图标
     */
    private fun updateIcon() {
        val icon = if (isPlaying) pauseIcon else playIcon
        val icon2 = if (isPlaying) pauseStateTint else playStateTint
        icon?.let {
            // mutate keeps the tint off other drawables loaded from the same resource. If the
            // chosen icon is null, the current image stays as it is.
            val background = DrawableCompat.wrap(it.mutate())
            icon2?.let { DrawableCompat.setTint(background, it) }
            tintMode?.let { DrawableCompat.setTintMode(background, it) }
            setImageDrawable(background)
        }
    }

    /**
     * 设置播放状态和暂停状态的着色
     */
    fun setTintColors(playColor: Int, pauseColor: Int) {
        playStateTint = playColor
        pauseStateTint = pauseColor
        // The current state is redrawn at once with the new colour.
        updateIcon()
    }
}
