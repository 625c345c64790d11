/*
 * Player callbacks for a pet audio reply row at a fixed position. Playing-state changes reach the
 * play view only while that position is the adapter's lastPLayPosition, and error or completion
 * stop the view and set the position to -1.
 */
package com.quanoto.pet.ui.module.chat

import com.quanoto.pet.databinding.ItemResponsePetAudioBinding
import com.quanoto.pet.third.media.exo.ExoPlayerManager

class ChatAdapterSendPetAudioListener(
    private val adapter: ChatAdapter,
    private val position: Int,
    private val binding: ItemResponsePetAudioBinding
) : ExoPlayerManager.PlayerStateListener {
    override fun onPlaybackStateChanged(isPlaying: Boolean) {
        if (adapter.lastPLayPosition > -1 && adapter.lastPLayPosition == position) {
            binding.pivPlay.setPlaying(isPlaying)
        }
    }

    override fun onError(message: String) {
        binding.pivPlay.setPlaying(false)
        adapter.lastPLayPosition = -1
    }

    override fun onCompletion() {
        binding.pivPlay.setPlaying(false)
        adapter.lastPLayPosition = -1
    }
}
