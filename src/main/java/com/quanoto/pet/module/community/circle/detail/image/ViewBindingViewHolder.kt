package com.quanoto.pet.module.community.circle.detail.image

import com.quanoto.pet.databinding.ItemPostDetailImgBinding
import com.quanoto.pet.deps.service.model.response.PostAttachment
import com.zhpan.bannerview.BaseViewHolder

/**
 * 持有帖子图片item绑定的Banner ViewHolder
 */
class ViewBindingViewHolder(
    var viewBinding: ItemPostDetailImgBinding
) : BaseViewHolder<PostAttachment>(viewBinding.root)
