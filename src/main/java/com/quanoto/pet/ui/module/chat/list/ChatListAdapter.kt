/*
 * Binds PetInfo entries into chat list rows using a multi-item adapter that registers a single
 * view type. Each row's holder wraps an inflated ItemChatListItemBinding, and onBind fills in the
 * name, avatar, sex icon, type mark, birthday text and category from the item. ChatListActivity
 * supplies the data with submitList and listens for child clicks by view id.
 */
package com.quanoto.pet.ui.module.chat.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseMultiItemAdapter
import com.quanoto.baselib.Logger
import com.quanoto.pet.R
import com.quanoto.pet.databinding.ItemChatListItemAddBinding
import com.quanoto.pet.databinding.ItemChatListItemBinding
import com.quanoto.pet.deps.service.model.response.PetInfo
import com.quanoto.pet.infra.common.kts.gone
import com.quanoto.pet.infra.common.kts.visible
import com.quanoto.pet.util.GlideUtils

class ChatListAdapter :
    BaseMultiItemAdapter<PetInfo>(arrayListOf()) {

    init {
        addItemType<ItemVH>(
            ChatListItemType.ITEM_TYPE_CHAT_ITEM,
            listener = object : OnMultiItemAdapterListener<PetInfo, ItemVH> {

                override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ItemVH {
                    // Inflates with attachToRoot false because RecyclerView attaches the row
                    // itself.
                    val binding = ItemChatListItemBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                    return ItemVH(binding)
                }

                override fun onBind(holder: ItemVH, position: Int, item: PetInfo?) {
                    // A null item binds nothing, so a recycled holder keeps whatever it showed
                    // last.
                    item?.also {
                        holder.viewBinding.tvName.text = item.petName

                        Logger.debug("avatar url ${item.petProfileUrl}", "ChatListAdapter")
                        // The placeholder follows petType: 1 gives the dog head, and any other
                        // value gives the cat head.
                        GlideUtils.ForList.load(
                            context, item.petProfileUrl, holder.viewBinding.ivImage,
                            if (item.petType == 1) R.drawable.icon_data_dog_head_default else R.drawable.icon_data_cat_head_default
                        )
                        // Only values 1 and 2 show the icon, with 2 meaning female and 1 male; any
                        // other value hides it.
                        if ((item.petSex == 1) || (item.petSex == 2)) {
                            holder.viewBinding.ivSex.apply {
                                setImageResource(if (item.petSex == 2) R.drawable.icon_female else R.drawable.icon_male)
                                visible()
                            }
                        } else {
                            holder.viewBinding.ivSex.gone()
                        }

                        holder.viewBinding.ivMark.apply {
                            // Here petType 2 selects the cat mark and every other value the dog
                            // mark.
                            setImageResource(if (item.petType == 2) R.drawable.icon_pet_mark_cat else R.drawable.icon_pet_mark_dog)
                        }
                        holder.viewBinding.tvAge.apply {
                            text = item.petBirthday
                        }
                        holder.viewBinding.tvBreed.apply {
                            // Formats the category through the pet_chat_list_category string
                            // resource, with categoryName as the argument.
                            text = this@ChatListAdapter.context.getString(
                                R.string.pet_chat_list_category, item.categoryName
                            )
                        }
                    }
                }
            })
            // Every entry currently uses the chat item layout
            .onItemViewType { _, _ ->
                ChatListItemType.ITEM_TYPE_CHAT_ITEM
            }
    }


    /**
     * Holders expose the binding so onBind can reach the row's views directly.
     */
    class ItemVH(val viewBinding: ItemChatListItemBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    class ItemAddVh(val viewBinding: ItemChatListItemAddBinding) :
        RecyclerView.ViewHolder(viewBinding.root)
}
