/*
 * Binds a chat row that offers up to three scheme choices under a title and reports the picked
 * scheme's id when the confirm button is tapped. Each onBind creates one Ref.ObjectRef that all of
 * that row's click lambdas share. A choice click writes its scheme's id into it and shows only
 * that choice's paw marker. Confirm reads the current value and hands it to the adapter's
 * schemeListener. If confirm is tapped before any choice, the value sent is "0".
 */
package com.quanoto.pet.ui.module.chat

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.quanoto.pet.bean.chat.MessageItem
import com.quanoto.pet.bean.chat.im.Scheme
import com.quanoto.pet.databinding.ItemChatPetMultiChoicesBinding
import com.quanoto.pet.infra.common.kts.toJson
import com.quanoto.pet.infra.log.KLLog
import kotlin.jvm.internal.Ref

/**
 * Item listener for the multi-choice video row; the ChatAdapter supplies the context, the avatar
 * loader and the schemeListener that receives the result.
 */
class ChatAdapterRefClickListener(val chatAdapter: ChatAdapter) : BaseMultiItemAdapter.OnMultiItemAdapterListener<MessageItem, ChatAdapter.PetVideoMultiResponseHolder> {
    /**
     * Inflates with attachToParent false because the RecyclerView attaches the holder's view
     * itself.
     */
    override fun onCreate(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ) = ChatAdapter.PetVideoMultiResponseHolder(parent.run { ItemChatPetMultiChoicesBinding.inflate(LayoutInflater.from(context), parent,false)})

    /**
     * Returning false keeps this row to a single span in grid-style layouts.
     */
    override fun isFullSpanItem(itemType: Int) = false
    /**
     * Returning false tells RecyclerView not to reuse a holder that failed to recycle.
     */
    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean {
        super.onFailedToRecycleView(holder)
        return false
    }

    override fun onBind(
        holder: ChatAdapter.PetVideoMultiResponseHolder,
        position: Int,
        item: MessageItem?
    ) {

        // Starts at "0" and is replaced by a click; a fresh ref per bind keeps a recycled holder
        // from carrying over the previous item's choice.
        val tmpChoiceStr = Ref.ObjectRef<String>().apply { element = "0" }
        // A null item leaves the holder's views as they were.
        item?.let {
            KLLog.d("更新item:---------TYPE_RECEIVE_VIDEO_MULTI\n${it.toJson()}")
            val binding = holder.binding
            chatAdapter.showPetAvatar(chatAdapter.context, binding.ivPet)
            binding.tvTitle.text = it.content
            it.schemeList?.apply {
                // Any non-empty list reads index 0; index 1 is read and its choice wired only
                // when a second scheme is present.
                if (isNotEmpty()) {
                    binding.tvChoice1.text = get(0).schemeContent
                    binding.tvChoice2.text = getOrNull(1)?.schemeContent
                    // The lambda captures the list from this bind, so index reads in the handlers
                    // use this item's schemes.
                    binding.rlChoice1.setOnClickListener { view -> onFirstChoiceClick(binding, tmpChoiceStr, this, view) }
                    if (size > 1) binding.rlChoice2.setOnClickListener { view -> onSecondChoiceClick(binding, tmpChoiceStr, this, view) }
                    // The third choice is only wired when exactly three schemes are present;
                    // the confirm button is wired for every bind.
                    if (size == 3) {
                        binding.tvChoice3.visibility = View.VISIBLE
                        binding.tvChoice3.text = get(2).schemeContent
                        binding.rlChoice3.setOnClickListener { view -> onThirdChoiceClick(binding, tmpChoiceStr, this, view) }
                    }
                    binding.btnConfirm.setOnClickListener { view -> onConfirmChoiceClick(chatAdapter, view, tmpChoiceStr) }
                }
            }
        }
    }

    /**
     * The handlers take every piece of state as a parameter and keep none themselves.
     */
    companion object{
        fun onFirstChoiceClick(binding: ItemChatPetMultiChoicesBinding, tmpChoiceStr: Ref.ObjectRef<String>, list: List<Scheme>, it: View) {
            // A null schemeId is stored as "", so confirming then sends an empty string.
            tmpChoiceStr.element = list[0].schemeId ?: ""
            binding.ivPaws1.visibility = View.VISIBLE
            binding.ivPaws2.visibility = View.GONE
            binding.ivPaws3.visibility = View.GONE
        }

        fun onConfirmChoiceClick(chatAdapter: ChatAdapter, it: View, tmpChoiceStr: Ref.ObjectRef<String>) {
            // With no schemeListener set, confirming does nothing.
            chatAdapter.schemeListener?.onSchemeChoose(tmpChoiceStr.element)
        }

        fun onThirdChoiceClick(
            binding: ItemChatPetMultiChoicesBinding,
            tmpChoiceStr: Ref.ObjectRef<String>,
            list: List<Scheme>,
            it: View
        ) {
            binding.ivPaws3.visibility = View.VISIBLE
            binding.ivPaws1.visibility = View.GONE
            binding.ivPaws2.visibility = View.GONE
            // Index 2 exists here because this handler is attached only when the list has exactly
            // three schemes.
            tmpChoiceStr.element = list[2].schemeId ?: ""
        }

        fun onSecondChoiceClick(
            binding: ItemChatPetMultiChoicesBinding,
            tmpChoiceStr: Ref.ObjectRef<String>,
            list: List<Scheme>,
            it: View
        ) {
            binding.ivPaws2.visibility = View.VISIBLE
            binding.ivPaws1.visibility = View.GONE
            binding.ivPaws3.visibility = View.GONE
            // Index 1 exists here because this handler is attached only when the list has more
            // than one scheme.
            tmpChoiceStr.element = list[1].schemeId ?: ""

        }

    }

}
