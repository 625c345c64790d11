/*
 * Binds a received pet-video message, showing the pet avatar, a cover image, a duration label and
 * a play button. The cover comes from the first non-null of imagePath, filePath and url. The play
 * button opens CommonPlayerActivity with url, or with filePath if url is null.
 */
package com.quanoto.pet.ui.module.chat

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.quanoto.pet.bean.chat.MediaObj
import com.quanoto.pet.bean.chat.MessageItem
import com.quanoto.pet.databinding.ItemChatPetVideoBinding
import com.quanoto.pet.infra.common.App
import com.quanoto.pet.infra.common.kts.clickNoRepeat
import com.quanoto.pet.infra.common.kts.toJson
import com.quanoto.pet.infra.common.kts.visible
import com.quanoto.pet.infra.common.utils.TimeUtils
import com.quanoto.pet.infra.log.KLLog
import com.quanoto.pet.module.video.player.CommonPlayerActivity
import com.quanoto.pet.util.NumUtils

class PetVideoListener(val chatAdapter: ChatAdapter) : BaseMultiItemAdapter.OnMultiItemAdapterListener<MessageItem, ChatAdapter.PetVideoResponseHolder> {

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ChatAdapter.PetVideoResponseHolder {
        return ChatAdapter.PetVideoResponseHolder(ItemChatPetVideoBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun isFullSpanItem(itemType: Int) = false
    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean {
        super.onFailedToRecycleView(holder)
        return false
    }
    override fun onBind(holder: ChatAdapter.PetVideoResponseHolder, position: Int, itemObj: MessageItem?) {
        itemObj?.let { item ->
            KLLog.d("更新item:---------TYPE_RECEIVE_VIDEO\n${item.toJson()}")
            val binding = holder.binding
            // The AI tips label is made visible only in the test environment or on the "huawei"
            // channel; otherwise this bind leaves it as it was.
            if (App._env == App.EnvConstant.ENV_TEST || App._channel == "huawei") {   //这里先限制只在测试包和huawei中出现
                binding.tvAiTips.visible()
            }
            chatAdapter.showPetAvatar(chatAdapter.context, binding.ivPet)
            item.mediaObj?.let { mediaObj ->
                val cover: String = mediaObj.imagePath ?: mediaObj.filePath ?: mediaObj.url ?: ""
                loadImage(chatAdapter.context, cover, binding.ivCover)
                // timeLength is a string that is rounded to whole seconds and then formatted. A
                // null timeLength throws at this line, so video items must carry it.
                binding.psTvVideoLength.text = TimeUtils.seconds2TimeString(NumUtils.getRoundedIntFromStr(mediaObj.timeLength!!))
                // The mediaObj captured here belongs to this bind, so a recycled holder plays the
                // current item's video.
                binding.rivPlay.clickNoRepeat { onPlayClick(it, mediaObj, chatAdapter) }
            }
        }
    }

    companion object{
        /**
         * Playback prefers url and then filePath, which is a different order from the cover; if
         * both are null, nothing opens.
         */
        fun onPlayClick(it: View, mediaObj: MediaObj, adapter: ChatAdapter) {
            (mediaObj.url?:mediaObj.filePath)?.let {
                CommonPlayerActivity.start(adapter.context, it)
            }
        }
    }

}
