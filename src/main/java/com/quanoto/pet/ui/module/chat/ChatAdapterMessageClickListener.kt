/*
 * Creates and binds the chat row for a sent video message inside a multi-item adapter. onBind
 * resets the status views, then shows progress, error or resend views from the message status. It
 * also fills in the duration label, loads the cover bitmap and wires the play area. The cover load
 * goes through a CustomTarget kept in the cover view's tag, so each bind cancels the load left by
 * the item last bound to that recycled holder before starting its own. A tap on play hands the
 * file path to the common player screen.
 */
package com.quanoto.pet.ui.module.chat

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.quanoto.pet.bean.chat.MessageItem
import com.quanoto.pet.bean.chat.MsgStatus
import com.quanoto.pet.databinding.ItemChatUserVideoSendBinding
import com.quanoto.pet.infra.common.kts.gone
import com.quanoto.pet.infra.common.kts.toJson
import com.quanoto.pet.infra.common.kts.visible
import com.quanoto.pet.infra.common.utils.TimeUtils
import com.quanoto.pet.infra.log.KLLog
import com.quanoto.pet.module.video.player.CommonPlayerActivity
import com.quanoto.pet.util.NumUtils

class ChatAdapterMessageClickListener(
    private val adapter: ChatAdapter
) : BaseMultiItemAdapter.OnMultiItemAdapterListener<MessageItem, ChatAdapter.UserVideoSendNormalHolder> {
    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ChatAdapter.UserVideoSendNormalHolder {
        val binding = ItemChatUserVideoSendBinding.inflate(LayoutInflater.from(context), parent, false)
        return ChatAdapter.UserVideoSendNormalHolder(binding)
    }

    override fun onBind(holder: ChatAdapter.UserVideoSendNormalHolder, position: Int, item: MessageItem?) {
        // A null item leaves the holder showing whatever it was last bound to.
        val item = item ?: return
        KLLog.d("更新item:---------TYPE_SEND_VIDEO\n" + item.toJson())
        val binding = holder.binding
        KLLog.d("lastMessage2 to adapter:${item.statusType} ", "ChatViewModel")
        val context = adapter.context
        adapter.showAvatar(context, binding.ivUser)
        binding.progressBar.visibility =
            if (item.statusType == MsgStatus.TXT_INIT) View.VISIBLE else View.GONE
        // Holders are reused, so every status view is hidden first and only the branch below for
        // the current status turns some back on.
        binding.ivWarning.gone()
        binding.tvFeedback.gone()
        binding.ivError.gone()
        binding.tvUnRecognize.gone()
        binding.llResend.layoutReLoadSend.gone()
        if (item.statusType == MsgStatus.PARSE_FAIL) {
            // 16: show the error icon and the error text
            binding.ivError.visible()
            binding.tvUnRecognize.text = item.errContent ?: "消息解析失败"
            binding.tvUnRecognize.visible()
        } else if (item.statusType == MsgStatus.MSG_SEND_FAIL) {
            // 15: show the warning, feedback and resend views
            binding.ivWarning.visible()
            binding.tvFeedback.visible()
            binding.llResend.layoutReLoadSend.visible()
        }
        (binding.ivVideoCover.tag as? CustomTarget<*>)?.let { previous ->
            Glide.with(adapter.context).clear(previous)
            binding.ivVideoCover.tag = null
        }
        val mediaObj = item.mediaObj
        mediaObj?.let {
            //处理时长
            it.duration?.let { du ->
                if (du > 1000L) {
                    val seconds = (du / 1000L).toString()
                    val dur = NumUtils.getRoundedIntFromStr(seconds)
                    val timeStr = TimeUtils.seconds2TimeString(dur)
                    binding.tvTimeLength.text = timeStr
                    binding.tvTimeLength.visible()
                } else {
                    binding.tvTimeLength.gone()
                }
            } ?: let {
                binding.tvTimeLength.gone()
            }
            //处理 封面和 视频url
            val imagePath = it.imagePath
            // The cover comes from imagePath when it is set and non-empty, otherwise from the
            // media url.
            val url = if (imagePath.isNullOrEmpty()) it.url else it.imagePath


            val target = object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // The cover view is resized to the bitmap's own pixel size before the bitmap
                    // is set.
                    val layoutParams = binding.ivVideoCover.layoutParams
                    layoutParams.width = resource.width
                    layoutParams.height = resource.height
                    binding.ivVideoCover.layoutParams = layoutParams
                    binding.ivVideoCover.setImageBitmap(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            }

            val requestBuilder = Glide.with(adapter.context)
                .asBitmap()
                .load(url)
            // The tag is set before the request starts, so a later bind can clear it even while
            // the load is still pending.
            binding.ivVideoCover.tag = target
            requestBuilder.into(target)
            binding.frPlay.setOnClickListener { onPlayVideoClick(adapter, item, it) }
        }
    }

    override fun isFullSpanItem(itemType: Int): Boolean {
        return false
    }

    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean {
        // Returning false tells RecyclerView not to reuse this holder's view after a failed
        // recycle.
        super.onFailedToRecycleView(holder)
        return false
    }


    companion object {

        /**
         * Opens the player with the media file path; mediaObj and filePath must both be non-null
         * or the call throws.
         */
        fun onPlayVideoClick(adapter: ChatAdapter, item: MessageItem, view: View) {
            CommonPlayerActivity.start(adapter.context, item.mediaObj!!.filePath!!)
        }
    }
}
