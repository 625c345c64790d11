/*
 * Hosts a video player screen whose layout holds a surface view, an overlay controller and a top
 * bar. onViewCreated makes the window draw edge to edge, links the surface to the controller and
 * the controller to the top bar, then hands the surface to the view model, which starts loading
 * the video. Back presses, whether from the system path or the top bar's back button, go to the
 * controller first, and only fall through to the base handling or to finishing the activity when
 * it declines them. Pausing the fragment also pauses the player.
 */
package com.quanoto.pet.module.video.player

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import com.quanoto.pet.databinding.FragmentVideoPlayerBinding
import com.quanoto.pet.infra.base.ui.KLBaseVBFragment

class PlayerFragment : KLBaseVBFragment<FragmentVideoPlayerBinding>() {

    override val viewModel: PlayerViewModel by viewModels()

    /**
     * 沉浸式状态栏
     */
    private fun immersionBar() {
        activity?.run {
            fullScreen(false)
            activity?.window?.run {
                // 设置页面延伸到顶部和底部
                WindowCompat.setDecorFitsSystemWindows(this, false)

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // From Android Q on, this stops the system from adding a contrast scrim behind
                    // the navigation bar, so content drawn under it shows through.
                    isNavigationBarContrastEnforced = false
                }

                // 由窗口绘制系统栏背景，取消导航栏半透明
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
                // Since the decor no longer fits system windows, the root takes the navigation bar
                // height as bottom padding; top padding is left alone, so content still extends
                // under the status bar.
                ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
                    val navBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                    // 调整容器底部内边距，避免内容被导航栏遮挡
                    view.setPadding(
                        view.paddingLeft,
                        view.paddingTop,
                        view.paddingRight,
                        navBarInsets.bottom
                    )
                    // The insets are returned unconsumed, so child views still receive them.
                    insets
                }
            }
        }
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentVideoPlayerBinding.inflate(inflater, container, false)

    override fun handleBackPress(): Boolean {
        // A true result means the controller used the press, for example to leave a player state,
        // and the screen must stay open.
        if (binding.playerController.handleBackPressed()) {
            return true // 已经处理过了，就中断本次back事件
        }
        return super.handleBackPress()
    }

    override fun onPause() {
        super.onPause()
        // Playback is paused here but never resumed by this class; resuming is left to the user or
        // the controller.
        viewModel.pause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 初始化沉浸式状态
        immersionBar()

        // 设置播放器视频覆盖层控制器（手势事件）和视频视图
        binding.playSurfaceView.setPlayerController(binding.playerController)
        binding.playerController.attachView(binding.playerTopBar)
        // The controller and top bar are wired before this call because it can start loading and
        // state callbacks right away.
        viewModel.attachSurface(binding.playSurfaceView)

        // 设置 TopBar 事件
        binding.playerTopBar.setNavigationBackClick {
            handleBackOrFinish()
        }
    }

    /**
     * 页面处理逻辑：处理播放器返回逻辑或 activity 的 finish 逻辑
     */
    private fun PlayerFragment.handleBackOrFinish() {
        // 先尝试统一处理播放器状态切换
        val isPlayerStateHandled = this.binding.playerController.handleBackPressed()
        // Matches handleBackPress, except that an unhandled press finishes the activity directly
        // instead of going to the base class.
        if (isPlayerStateHandled) return
        // 退出当前页面逻辑
        activity?.finish()
    }
}
