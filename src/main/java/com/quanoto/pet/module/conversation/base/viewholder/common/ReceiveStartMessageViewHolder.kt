/*
 * Renders the placeholder row for an incoming reply that has just started. It inflates its own
 * layout and passes it to BaseReceiveMessageViewHolder as the item view. Each bind reloads a
 * loading gif into ivLoading. When the host is PetQaConversationFragment, the avatar becomes the
 * pet QA drawable; any other host keeps the base class choice.
 */
package com.quanoto.pet.module.conversation.base.viewholder.common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.quanoto.pet.R
import com.quanoto.pet.infra.common.kts.toJson
import com.quanoto.pet.infra.glide.ImageLoadUtil
import com.quanoto.pet.module.community.qa.PetQaConversationFragment
import com.quanoto.pet.module.conversation.base.BaseConversationFragment

open class ReceiveStartMessageViewHolder(context: Context, parent: ViewGroup, fragment: BaseConversationFragment) :
    BaseReceiveMessageViewHolder(createView(parent), parent, fragment) {
    val tvLoading = itemView.findViewById<TextView>(R.id.tv_loading)
    val avLoading = itemView.findViewById<LottieAnimationView>(R.id.av_loading)
    val ivLoading = itemView.findViewById<ImageView>(R.id.iv_loading)

    /**
     * PetQaConversationFragment hosts get a fixed drawable; every other host defers to the
     * superclass.
     */
    override fun customAvatarHeadRes(): Any? {
        if (fragment is PetQaConversationFragment) {
            return R.drawable.ic_pet_qa_avatar
        }
        return super.customAvatarHeadRes()
    }

    override fun onBind() {
        // Runs on every bind, so a recycled holder restarts the gif load into the same ImageView.
        ImageLoadUtil.loadGif(fragment.requireContext(), R.drawable.ic_qa_message_loading, ivLoading)
        // debug text; it is built but not logged
        "adapter:------------- ReceiveStartMessageViewHolder>> message:\n${message.toJson()}"
    }

    companion object {
        /**
         * Inflated with attachToRoot false; the result becomes itemView because it is built before
         * the superclass constructor runs.
         */
        fun createView(parent: ViewGroup): View {
            val layout = LayoutInflater.from(parent.context).inflate(
                R.layout.item_chats_message_receive_start,
                parent,
                false
            )
            return layout
        }
    }
}
