/*
 * Creates and binds the row for a pet reply that carries text, a share button and an audio play
 * icon, and handles copy and play taps. Audio goes through the shared ExoPlayerManager and the
 * adapter's lastPLayPosition, which holds the playing row or -1 for none. A tap resets the UI of
 * any other playing row, registers a fresh listener that animates this row's icon, and then
 * toggles pause or play.
 */
package com.quanoto.pet.ui.module.chat

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.quanoto.pet.R
import com.quanoto.pet.bean.chat.MessageItem
import com.quanoto.pet.databinding.ItemChatPetImgResponseBinding
import com.quanoto.pet.infra.base.ui.toast.showToast
import com.quanoto.pet.infra.common.kts.copyToClipboard
import com.quanoto.pet.infra.common.kts.toJson
import com.quanoto.pet.infra.log.KLLog
import com.quanoto.pet.third.media.exo.ExoPlayerManager

class ChatAdapterPetImgListener(
    private val adapter: ChatAdapter
) : BaseMultiItemAdapter.OnMultiItemAdapterListener<MessageItem, ChatAdapter.PetImgResponseHolder> {
    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ChatAdapter.PetImgResponseHolder {
        val binding = ItemChatPetImgResponseBinding.inflate(LayoutInflater.from(context), parent, false)
        return ChatAdapter.PetImgResponseHolder(binding)
    }

    override fun onBind(holder: ChatAdapter.PetImgResponseHolder, position: Int, item: MessageItem?) {
        val item = item ?: return
        KLLog.d("更新item:---------TYPE_RECEIVE_IMAGE\n" + item.toJson())
        val binding = holder.binding
        binding.tvPetIntroduce.text = item.content
        val context = adapter.context
        adapter.showPetAvatar(context, binding.ivPet)
        // Share shows unless imagePath is null, and the play icon shows unless url is null or
        // empty; INVISIBLE keeps their space in the layout.
        binding.btnShare.visibility =
            if (item.mediaObj?.imagePath == null) View.INVISIBLE else View.VISIBLE
        binding.ivListener.visibility =
            if (item.mediaObj?.url.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        // The icon is reset to its idle image on every bind, so a reused holder does not start
        // from another row's state.
        binding.ivListener.setImageResource(R.drawable.ic_chat_item_playing_2)
        binding.ivListener.setOnClickListener { onPlayAudioClick(adapter, position, item, binding, it) }
        binding.ivCopy.setOnClickListener { onCopyClick(item, it) }
    }

    override fun isFullSpanItem(itemType: Int): Boolean {
        return false
    }

    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean {
        super.onFailedToRecycleView(holder)
        return false
    }


    companion object {
        fun onCopyClick(item: MessageItem, view: View) {
            // A null content copies nothing, yet the toast still shows.
            item.content?.copyToClipboard()
            showToast("已复制内容")
        }

        fun onPlayAudioClick(adapter: ChatAdapter, position: Int, item: MessageItem, binding: ItemChatPetImgResponseBinding, view: View) {
            // For example, with row 3 playing and row 5 tapped, row 3 is redrawn and the loop
            // stopped; tapping row 3 again skips this step.
            if (adapter.lastPLayPosition > -1) {
                // 已经有item在播放了 而且 当前position和正在播放的position不同，则重置上一个条目的UI
                if (adapter.lastPLayPosition != position) {
                    adapter.notifyItemChanged(adapter.lastPLayPosition)
                    adapter.stopImageLoop()
                }
            }
            item.mediaObj?.let {
                val manager = ExoPlayerManager.getInstance(adapter.context)
                // Listeners are cleared before this row's is added, so that callbacks for an
                // earlier row do not drive this row's views.
                manager.clearListeners()
                adapter.lastPLayPosition = position
                manager.addPlayerStateListener(object : ExoPlayerManager.PlayerStateListener {
                    override fun onPrepared(duration: Long) {
                        adapter.startImageLoop(binding.ivListener)
                    }

                    override fun onPlaybackStateChanged(isPlaying: Boolean) {
                        if (isPlaying) {
                            adapter.startImageLoop(binding.ivListener)
                        } else {
                            adapter.stopImageLoop()
                            binding.ivListener.setImageResource(R.drawable.ic_chat_item_playing_2)
                        }

                    }

                    // Error and completion both reset the icon and set lastPLayPosition back to
                    // -1, marking that no row is playing.
                    override fun onError(message: String) {
                        adapter.stopImageLoop()
                        binding.ivListener.setImageResource(R.drawable.ic_chat_item_playing_2)
                        adapter.lastPLayPosition = -1
                    }

                    override fun onCompletion() {
                        adapter.stopImageLoop()
                        binding.ivListener.setImageResource(R.drawable.ic_chat_item_playing_2)
                        adapter.lastPLayPosition = -1
                    }
                })
                // A tap on the row already playing this url pauses it; otherwise the url is played
                // with the adapter context, and url must be non-null in both calls.
                if (manager.isPlayingThis(it.url!!)) {
                    // 如果已经是播放状态
                    manager.pause()
                } else {
                    manager.play(adapter.context, it.url!!)
                }
            }
        }
    }
}
