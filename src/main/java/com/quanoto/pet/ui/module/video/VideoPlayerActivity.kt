/*
 * Plays one video without a title bar. The launch Intent carries the media URL and initView stores
 * it. initListener then asks VideoPlayerViewModel to build the player, binds that player to the
 * layout's playerView and logs each playback-state change, and onDestroy releases the player.
 */
package com.quanoto.pet.ui.module.video

import android.content.Context
import android.content.Intent
import com.quanoto.baselib.Logger
import com.quanoto.pet.databinding.ActivityVideoPlayerBinding
import com.quanoto.pet.ui.base.BaseActivity

class VideoPlayerActivity : BaseActivity<VideoPlayerViewModel, ActivityVideoPlayerBinding>() {

    var mediaUrl: String = ""

    companion object {
        val KEY_MEDIA_URL = "key_media_url"

        /**
         * 启动播放页面
         */
        fun start(context: Context, url: String) {
            val intent = Intent(context, VideoPlayerActivity::class.java).apply {
                putExtra(KEY_MEDIA_URL, url)
            }
            context.startActivity(intent)
        }
    }
    override fun enableTitleBar(): Boolean {
        return false
    }

    override fun initView() {
        super.initView()

        // A missing extra becomes an empty string, which is still handed to the player.
        mediaUrl = intent.getStringExtra(KEY_MEDIA_URL) ?:""

    }

    private fun initPlayer(){
        viewModel.initPlayer(this,mediaUrl)
        // viewModelScope launches on Dispatchers.Main.immediate, so on the main thread the
        // non-suspending initPlayer block has already set player by this line.
        binding.playerView.player = viewModel.player
        viewModel.isPlaying.observe(this) { }
        viewModel.playbackState.observe(this) { state ->
            Logger.debug("state- $state",
                "VideoPlayerActivity")
        }
    }

    override fun initListener() {
        super.initListener()
        initPlayer()
    }


    override fun onDestroy() {
        super.onDestroy()
        viewModel.releasePlayer()
    }

}
