/*
 * Shows a list of users as rows with avatar, nickname, introduction and a follow-state label,
 * where the label comes from each item's isUserFocus and the adapter's scene. When a follow action
 * finishes, the caller passes the result to checkUpdateFollowState. That method writes the new
 * state into the matching item and refreshes only that row, so onBindViewHolder draws the label
 * again from the updated item.
 */
package com.quanoto.pet.module.user

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import com.quanoto.pet.R
import com.quanoto.pet.databinding.ItemUserFollowOrFansBinding
import com.quanoto.pet.deps.service.model.response.FocusUserResult
import com.quanoto.pet.deps.service.model.response.UserFollowOrFans
import com.quanoto.pet.infra.base.ui.adapter.KLBaseAdapter
import com.quanoto.pet.infra.base.ui.adapter.KLVBViewHolder
import com.quanoto.pet.infra.glide.ImageLoadUtil

@StabilityInferred(parameters = 1)
class UserFollowOrFansListAdapter(
    val scene: Int
) : KLBaseAdapter<UserFollowOrFans, KLVBViewHolder<ItemUserFollowOrFansBinding>>() {

    /**
     * @param followResult 关注状态更新回调
     */
    fun checkUpdateFollowState(followResult: FocusUserResult) {
        // Only the first item with this userId is updated, so any later duplicate rows keep their
        // old state.
        val position = items.indexOfFirst { it.userId == followResult.userId }
        // If the user is not in the list, indexOfFirst gives -1 and nothing changes.
        if (position >= 0) {
            items[position].isUserFocus = followResult.isUserFocus
            notifyItemChanged(position)
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): KLVBViewHolder<ItemUserFollowOrFansBinding> {
        val binding = ItemUserFollowOrFansBinding
            .inflate(LayoutInflater.from(context), parent, false)
        return KLVBViewHolder(binding)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: KLVBViewHolder<ItemUserFollowOrFansBinding>,
        position: Int,
        item: UserFollowOrFans?
    ) {
        // A null item is skipped, so the row's views keep their current content.
        item ?: return
        val binding = holder.binding

        ImageLoadUtil.loadImage(
            context,
            item.profileUrl,
            binding.civAvatar,
            R.drawable.ic_img_bg_default
        )
        binding.tvName.text = item.nickName

        binding.tvDesc.text = item.introduce

        // For 0, the label depends on scene: 1 shows "关注" and 2 shows "回关". Any other scene, or
        // any isUserFocus outside 0 to 2, leaves tvFollowState untouched.
        when (item.isUserFocus) {
            0 -> {
                when (scene) {
                    1 -> binding.tvFollowState.text = "关注"
                    2 -> binding.tvFollowState.text = "回关"
                }
            }
            1 -> {
                binding.tvFollowState.text = "已关注"
            }
            2 -> {
                binding.tvFollowState.text = "互相关注"
            }
        }
    }
}
