/*
 * Player callbacks for a sent audio or text row at a fixed position. Playback changes update the
 * play UI only while this position is the adapter's playing row. Error or completion always reset
 * the UI and set lastPLayPosition to -1.
 */
package com.quanoto.pet.ui.module.chat

import com.quanoto.pet.databinding.ItemChatUserAudioOrTextBinding
import com.quanoto.pet.third.media.exo.ExoPlayerManager

class ChatAdapterSendAudioOrTextListener(
    private val adapter: ChatAdapter,
    private val position: Int,
    private val binding: ItemChatUserAudioOrTextBinding
) : ExoPlayerManager.PlayerStateListener {
    override fun onPlaybackStateChanged(isPlaying: Boolean) {
        if (adapter.lastPLayPosition > -1 && adapter.lastPLayPosition == position) {
            binding.frPlay.updatePlayUiState(isPlaying)
        }
    }

    override fun onError(message: String) {
        binding.frPlay.updatePlayUiState(false)
        adapter.lastPLayPosition = -1
    }

    override fun onCompletion() {
        binding.frPlay.updatePlayUiState(false)
        adapter.lastPLayPosition = -1
    }
}
