/*
 * Drives a RecyclerView list of training items, each bound to an image and title, where tapping a
 * row plays its content URL through the shared ExoPlayerManager instance. The lastPLayPosition
 * field records the one row treated as playing. A click releases the previous playback, rebinds
 * the old row and registers listeners whose callbacks pass through updatePlayUiIfBound. Binding
 * always clears the play overlay and restores it only for the recorded row while the player
 * reports that URL. Detaching from the RecyclerView stops playback.
 */
package com.quanoto.pet.module.community.training.instruction

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.quanoto.pet.R
import com.quanoto.pet.databinding.ItemPetTrainingInstructionBinding
import com.quanoto.pet.deps.service.model.response.TrainData
import com.quanoto.pet.infra.base.ui.adapter.KLBaseAdapter
import com.quanoto.pet.infra.base.ui.adapter.KLVBViewHolder
import com.quanoto.pet.infra.common.kts.clickNoRepeat
import com.quanoto.pet.infra.common.kts.gone
import com.quanoto.pet.infra.common.kts.visible
import com.quanoto.pet.infra.common.utils.dp2px
import com.quanoto.pet.infra.glide.ImageLoadUtil
import com.quanoto.pet.third.media.exo.ExoPlayerManager

class PetTrainingInstructionListAdapter : KLBaseAdapter<TrainData, KLVBViewHolder<ItemPetTrainingInstructionBinding>>() {
    //最后一次在播放的位置
    var lastPLayPosition = -1
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): KLVBViewHolder<ItemPetTrainingInstructionBinding> {
        val binding = ItemPetTrainingInstructionBinding.inflate(LayoutInflater.from(context), parent, false)
        return KLVBViewHolder(binding)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        stopLastPLayPosition()
        super.onDetachedFromRecyclerView(recyclerView)
    }

    /**
     * Listeners are cleared before release, so old callbacks no longer reach the adapter.
     * notifyItemChanged only schedules a rebind, so the reset to -1 after it is already in place
     * when the row rebinds, and the row comes back without an overlay.
     */
    fun stopLastPLayPosition() {
        if (lastPLayPosition > -1) {
            println("更新item:---------停止正在播放的消息$lastPLayPosition")
            ExoPlayerManager.getInstance(context).run {
                clearListeners()
                release()
            }
            notifyItemChanged(lastPLayPosition)
            lastPLayPosition = -1
        }
    }

    /**
     * With updateItem false, hiding the overlay keeps lastPLayPosition. A pause reported by
     * onPlaybackStateChanged, or a rebind, therefore does not forget which row owns the player.
     */
    fun updatePlayUi(isPlaying: Boolean, binding: ItemPetTrainingInstructionBinding, updateItem: Boolean = true) {
        if (isPlaying) {
            binding.ivPlayCommand.visible()
            binding.ivPlayBg.visible()
            ImageLoadUtil.loadGif(context, R.drawable.ic_pet_instructions_play, binding.ivPlayCommand)
            binding.ivInstruction.foreground = ContextCompat.getDrawable(context, R.color.color_30black)
        } else {
            ImageLoadUtil.cleanGif(context, binding.ivPlayCommand)
            binding.ivPlayCommand.gone()
            binding.ivPlayBg.gone()
            binding.ivInstruction.foreground = ContextCompat.getDrawable(context, com.quanoto.pet.infra.base.ui.R.color.color_transparent)
            if (updateItem) {
                lastPLayPosition = -1
            }
        }
    }


    /**
     * A player callback can fire after its holder was recycled for another row. For example, row 3
     * is playing and scrolls away, and its holder is rebound to row 10. When onCompletion reports
     * row 3, it clears lastPLayPosition and notifies row 3, leaving row 10's views untouched.
     */
    private fun updatePlayUiIfBound(holder: KLVBViewHolder<ItemPetTrainingInstructionBinding>, position: Int, isPlaying: Boolean, updateItem: Boolean = true) {
        if (holder.adapterPosition == position) {
            updatePlayUi(isPlaying, holder.binding, updateItem)
        } else {
            if (!isPlaying && updateItem && lastPLayPosition == position) {
                lastPLayPosition = -1
            }
            // Another holder may show the row now, so it is rebound from the player state.
            notifyItemChanged(position)
        }
    }

    override fun onBindViewHolder(holder: KLVBViewHolder<ItemPetTrainingInstructionBinding>, position: Int, item: TrainData?) {
        item?.let { it ->

            holder.binding.run {
                ImageLoadUtil.loadRoundCornerImage(context, it.imageUrl, ivInstruction, 5.dp2px(), placeHolderResId = R.drawable.ic_img_bg_default)
                tvInstruction.text = it.title
                // Views are recycled, so every bind first clears the play overlay; the overlay
                // comes back through updatePlayUi from player callbacks or when the playing row is rebound.
                ivPlayCommand.gone()
                ivPlayBg.gone()
                ivInstruction.foreground = ContextCompat.getDrawable(context, com.quanoto.pet.infra.base.ui.R.color.color_transparent)
                // Both checks are needed: a stale lastPLayPosition alone does not bring the
                // overlay back unless the player still reports this row's URL.
                if (position == lastPLayPosition && ExoPlayerManager.getInstance(context).isPlayingThis(it.contentUrl)) {
                    updatePlayUi(true, this, false)
                }

                // Rows with an empty contentUrl ignore taps.
                root.clickNoRepeat { _ ->
                    if (it.contentUrl.isNotEmpty()) {
                        // If row 2 is playing and row 5 is tapped, playback is released, row 2 is
                        // rebound without its overlay, and row 5 becomes lastPLayPosition. Tapping
                        // row 2 again instead releases it, resets to -1 and returns without
                        // starting anything.
                        if (lastPLayPosition > -1) {
                            ExoPlayerManager.getInstance(context).release()
                            //再次点击正在播放的条目则停止播放
                            if (lastPLayPosition == position) {
                                println("PetTrainingInstructionListAdapter  刷新恢复样式UI:lastPLayPosition:------$lastPLayPosition")
                                lastPLayPosition = -1
                                notifyItemChanged(position)
                                return@clickNoRepeat
                            }
                            notifyItemChanged(lastPLayPosition)
                        }
                        lastPLayPosition = position
                        val instance = ExoPlayerManager.getInstance(context)
                        // Only the latest tapped row gets callbacks. Each listener captures the
                        // holder and position from the bind that created this click handler.
                        instance.clearListeners()
                        instance.addPlayerStateListener(object : ExoPlayerManager.PlayerStateListener {
                            override fun onCompletion() {
                                updatePlayUiIfBound(holder, position, false)
                            }

                            override fun onError(error: String) {
                                updatePlayUiIfBound(holder, position, false)
                            }

                            override fun onPlaybackStateChanged(isPlaying: Boolean) {
                                updatePlayUiIfBound(holder, position, isPlaying, false)
                            }

                            override fun onPrepared(duration: Long) {
                                updatePlayUiIfBound(holder, position, true)
                            }
                        })
                        // If the player still reports this URL after the release above, it is
                        // released again rather than restarted.
                        if (instance.isPlayingThis(it.contentUrl)) {
                            instance.release()
                        } else {
                            instance.play(context, it.contentUrl)
                        }
                    }
                }
            }
        }
    }
}
