/*
 * Plays one video URL, taken from saved state, on a player created together with the view model.
 * attachSurface binds the surface, registers this instance for prepared and state events, and
 * starts loading; until then nothing plays. Once prepared, playback is paused unless autoPlay was
 * passed. State changes drive a loading indicator, and onCleared stops and releases the player.
 */
package com.quanoto.pet.module.video.player

import androidx.lifecycle.SavedStateHandle
import com.quanoto.pet.common.kts.toVideoInfo
import com.quanoto.pet.deps.player.IPlaySurfaceView
import com.quanoto.pet.deps.player.IPlayer
import com.quanoto.pet.deps.player.PlayState
import com.quanoto.pet.deps.player.PlayerFactory
import com.quanoto.pet.deps.player.callback.OnPreparedListener
import com.quanoto.pet.deps.player.callback.OnStateChangeListener
import com.quanoto.pet.infra.base.ui.KLBaseViewModel
import com.quanoto.pet.infra.base.ui.toast.showToast
import com.quanoto.pet.infra.common.kts.notNull

class PlayerViewModel(savedStateHandle: SavedStateHandle) :
    KLBaseViewModel(), OnPreparedListener, OnStateChangeListener {

    companion object {
        const val TAG = "PlayerViewModel"
    }

    private val videoURL = savedStateHandle.get<String>("videoURL").notNull()
    /**
     * A missing autoPlay argument means the video stays paused once prepared.
     */
    private val autoPlay = savedStateHandle.get<Boolean>("autoPlay") ?: false

    private val player = PlayerFactory.createPlayer()


    private fun release() {
        player.stop()
        player.release()
    }

    fun attachSurface(surface: IPlaySurfaceView) {
        val dataSource = videoURL
        // With an empty URL no surface is bound and no listener is added, so the screen stays
        // blank after the toast.
        if (dataSource.isEmpty()) {
            showToast("视频路径为空")
            return
        }
        // 绑定播放 view
        player.setSurfaceView(surface)

        // Without an activity the surface stays bound, but no listeners are added and nothing
        // loads.
        val context = getActivity() ?: return
        // The listeners are added before loading starts, so the prepared and early state events
        // reach this instance.
        player.videoEvent.addOnPreparedListener(this)
        player.videoEvent.addOnStateChangeListener(this)
        player.playDataSource(context, dataSource.toVideoInfo())

    }

    override fun onCleared() {
        super.onCleared()
        release()
    }

    override fun onPrepared(iPlayer: IPlayer) {
        if (!autoPlay) {
            iPlayer.pause()
        }
    }

    override fun onStateChanged(iPlayer: IPlayer, oldState: Int, newState: Int) {
        // Loading shows only in these three states; for example, going from STATE_PREPARED to any
        // other state hides it.
        if (newState == PlayState.STATE_INITIALIZED
            || newState == PlayState.STATE_PREPARING
            || newState == PlayState.STATE_PREPARED
        ) {
            showLoading("努力加载中...")
        } else {
            hideLoading()
        }
    }

    fun pause() {
        player.pause()
    }

}
