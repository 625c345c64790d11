/*
 * Lets the user pick a chat voice from the view model's pet sound list, shown as a two-column grid
 * of checkable buttons. The dialog and its adapter share one MutableIntState index: clicks write
 * it, and binding reads it to set each button's checked state. A click also previews the tapped
 * sound, and confirm hands the index to the select callback.
 */
package com.quanoto.pet.widdget.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.google.android.material.button.MaterialButton
import com.quanoto.pet.R
import com.quanoto.pet.databinding.DialogPetVoiceBinding
import com.quanoto.pet.deps.service.model.response.PetSound
import com.quanoto.pet.infra.event.bus.postEvent
import com.quanoto.pet.infra.log.KLLog
import com.quanoto.pet.third.media.exo.ExoPlayerManager
import com.quanoto.pet.ui.module.chat.ChatViewModel2
import com.quanoto.pet.widdget.recyclerview.SpaceItemDecoration

/**
 * 文 件 名: VoiceChooseDialog
 * 功能描述:聊天音色选择弹框
 */
class VoiceChooseDialog(private val viewModel: ChatViewModel2) : BaseSelectDialog<DialogPetVoiceBinding>() {
    override val dialogConfig: DialogConfig =
        DialogConfig(layoutRes = R.layout.dialog_pet_voice, cancelable = true, animStyle = R.style.DialogSlideAnimation)

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?): DialogPetVoiceBinding = DialogPetVoiceBinding.inflate(inflater, container, false)

    override fun setContentEnable() = false

    /**
     * Index selected at construction, compared in dismiss to decide whether to release the player.
     */
    var initIndex:Int = -1
    var curIndex: MutableIntState = mutableIntStateOf(0)

    init {
        // 选中第一个默认音色
        run loop@{
            // With a null list or no item whose isDefault is 1, the index stays 0; for flags
            // [0,1,1] it becomes 1, because the loop exits at the first match.
            viewModel.petSoundList.value?.forEachIndexed { index, album ->
                if (album.isDefault == 1){
                    curIndex.intValue = index
                    return@loop
                }
            }
        }
        initIndex = curIndex.intValue
    }

    override fun setupViews() {
        binding.apply {
            rvVoice.layoutManager = GridLayoutManager(context, 2)
            val spacing = resources.getDimensionPixelSize(R.dimen.dp_10)
            rvVoice.addItemDecoration(SpaceItemDecoration(spacing))
            val adapter = VoiceTypeAdapter(curIndex)
            rvVoice.adapter = adapter

            adapter.submitList(viewModel.petSoundList.value)

            adapter.setOnItemClickListener { _, _, position ->
                KLLog.d(" ---------------clickPetSound>>  oldIndex: ${curIndex.intValue}   position:$position")
                "STOP_LAST_PLAY_MSG".postEvent()
                // Captured before overwriting so the previously checked row is redrawn unchecked;
                // tapping the checked row notifies the same row twice.
                val oldIndex = curIndex.intValue
                curIndex.intValue = position
                adapter.notifyItemChanged(oldIndex)
                adapter.notifyItemChanged(position)

                // Reads the adapter's items, which are the list submitted above, so the position
                // matches the tapped sound.
                ExoPlayerManager.getInstance(adapter.context).play(adapter.context,adapter.items[position].soundUrl)
            }

            btnConfirm.setOnClickListener { onConfirmClick(it) }
        }
    }

    override fun dismiss() {
        context?.apply {
            // Releases only if the selection moved, e.g. initIndex 1 and curIndex 3; tapping back
            // to 1 before closing skips the release.
            if (initIndex != curIndex.intValue){
                ExoPlayerManager.getInstance(this).release()
            }
        }
        super.dismiss()
    }

    class VoiceTypeAdapter(private val curIndex: MutableIntState) :
        BaseQuickAdapter<PetSound, QuickViewHolder>() {
        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
            return QuickViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_voice_choose, parent, false)
            )
        }

        /**
         * The checked state comes from the shared index, not from the item, so only rows notified
         * after a change repaint.
         */
        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: PetSound?) {
            holder.getView<MaterialButton>(R.id.bt_type).apply {
                text = item?.soundName
                isChecked = curIndex.intValue == position
            }
        }
    }



    /**
     * 确认
     */
    private fun onConfirmClick(view: View) {
        // Passes the position in petSoundList, not the PetSound itself.
        triggerSelectCallback(curIndex.intValue)
    }
}
