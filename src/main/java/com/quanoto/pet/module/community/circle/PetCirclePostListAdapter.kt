/*
 * Binds each PetCirclePost into a card for a two-column staggered list. The cover height is worked
 * out from the post's file size and the screen width, and then the cover, avatar, title, nickname
 * and like icon are filled in. The view count appears only when the signed-in account's userId
 * matches the post's userId. The play icon and the repost tag are each shown when type or source
 * equals 2. getPosition scans the adapter's items in order, so callers can locate a post by
 * communityId.
 */
package com.quanoto.pet.module.community.circle

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quanoto.pet.R
import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.common.kts.formatWithUnit
import com.quanoto.pet.databinding.ItemPetCirclePostBinding
import com.quanoto.pet.deps.service.model.response.PetCirclePost
import com.quanoto.pet.infra.base.ui.adapter.KLBaseAdapter
import com.quanoto.pet.infra.base.ui.adapter.KLVBViewHolder
import com.quanoto.pet.infra.common.kts.gone
import com.quanoto.pet.infra.common.kts.visible
import com.quanoto.pet.infra.common.utils.displayWidth
import com.quanoto.pet.infra.glide.ImageLoadUtil
import com.quanoto.pet.infra.log.KLLog

/**
 * File: PetCirclePostListAdapter.kt
 *
 * Description:
 *   宠物圈瀑布流帖子列表适配器
 *
 * Key steps / 核心步骤:
 *   - 基于 KLBaseAdapter 实现，绑定 PetCirclePost 数据
 *   - 展示封面图、标题、点赞数、浏览量（仅本人可见）
 *   - 视频帖子（type==2）显示播放图标；source==2 的帖子显示转载标签
 */
class PetCirclePostListAdapter : KLBaseAdapter<PetCirclePost, KLVBViewHolder<ItemPetCirclePostBinding>>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): KLVBViewHolder<ItemPetCirclePostBinding> {
        // Inflates with attachToParent false because the RecyclerView attaches the item view
        // itself.
        val binding = ItemPetCirclePostBinding.inflate(LayoutInflater.from(context), parent, false)
        return KLVBViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: KLVBViewHolder<ItemPetCirclePostBinding>,
        position: Int,
        item: PetCirclePost?
    ) {
        // A null item ends the bind early, so the recycled holder keeps whatever content it showed
        // before.
        val data = item ?: return
        val binding = holder.binding
        //------------------------------start [瀑布流图片自适应]-----------------------
        if (data.fileWidth > 0 && data.fileHeight > 0) {
            // Example: on a 1080px-wide screen at density 3, 42dp is 126px, so imageWidth = (1080
            // - 126) / 2 = 477. A 1000x2000 file gives 954, which is capped to 636 (477*4/3). A
            // 2000x500 file gives 119, which is raised to the 360px minimum.
            val screenWidth = displayWidth()
            val density = Resources.getSystem().displayMetrics.density
            // 两列，扣除左右边距与列间距共 42dp
            val imageWidth = (screenWidth - (42 * density).toInt()) / 2
            //防止切换手机尺寸导致的数据异常，高度至少120dp，最多为宽度的4/3倍
            val imageHeight = (data.fileHeight * imageWidth / data.fileWidth).coerceIn(
                (120 * density).toInt(),
                (imageWidth * 4) / 3
            )
            //动态设置固定的高度，安全可靠
            val params = binding.ivPostCover.layoutParams
            // The height is written on every bind because holders are recycled, and an older
            // post's height would otherwise stay on this cover.
            params.height = imageHeight
            binding.ivPostCover.layoutParams = params
            //------------------------------start [日志打印]-----------------------
            KLLog.d(
                "PetPostAdapter   瀑布流设置 - 原始: ${data.fileWidth}x${data.fileHeight}, 屏幕宽度: ${screenWidth}, 计算宽度: $imageWidth, 最终高度: ${imageHeight}"
            )
            //------------------------------end [日志打印]-----------------------
        } else {
            // Without usable file dimensions, any fixed height left over from a previous bind is
            // reset to WRAP_CONTENT, so the loaded image decides the size.
            val params = binding.ivPostCover.layoutParams
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.ivPostCover.layoutParams = params
        }
//------------------------------end [瀑布流图片自适应]-----------------------

        // 封面图
        ImageLoadUtil.loadImage(
            context = context,
            res = data.coverUrl,
            imageView = binding.ivPostCover,
            placeHolderResId = R.drawable.ic_img_bg_default
        )

        // 标题
        binding.tvTitle.text = data.title

        // 发帖人头像
        ImageLoadUtil.loadImage(
            context = context,
            res = data.profileUrl,
            imageView = binding.ivUserAvatar,
            placeHolderResId = R.drawable.ic_img_bg_default
        )

        // 发帖人昵称
        binding.tvUserName.text = data.nickName

        // 点赞数
        binding.tvLikesCount.text = if (data.likeCount > 0) data.likeCount.toString() else "0"

        // 浏览量：仅当前登录用户是该帖子作者时展示
        val loginUserId = AccountManager.userInfo?.userId
        // With no signed-in user, loginUserId is null and the counter stays hidden, unless the
        // post's userId is null as well.
        if (data.userId == loginUserId) {
            binding.tvViewCount.text = data.browseCount.formatWithUnit()
            binding.llViewCount.visible()
        } else {
            binding.llViewCount.gone()
        }

        // 视频播放图标：type==2 时显示
        binding.ivPlayIcon.visibility = if (data.type == 2) View.VISIBLE else View.GONE

        // "转载"标签：source==2 时显示
        binding.tvConvShareTag.visibility = if (data.source == 2) View.VISIBLE else View.GONE

        // 点赞图标状态
        binding.ivLike.setImageResource(
            if (data.isCommunityLike == 1) R.drawable.ic_post_like else R.drawable.ic_unfavorite_work
        )
    }

    /** 按 communityId 查找在列表中的位置，未找到返回 -1 */
    fun getPosition(communityId: String): Int {
        // The return inside the inline lambda leaves getPosition itself. Duplicate communityIds
        // resolve to the earliest index, and -1 means no match.
        items.forEachIndexed { index, post ->
            if (post.communityId == communityId) return index
        }
        return -1
    }

}
