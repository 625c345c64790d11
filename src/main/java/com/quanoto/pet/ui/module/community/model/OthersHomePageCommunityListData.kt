/*
 * Holds one page of a user's post list: the total record count, whether another page follows, and
 * the rows already parsed as PetPost.
 */
package com.quanoto.pet.ui.module.community.model

import com.google.gson.annotations.SerializedName

data class OthersHomePageCommunityListData(
    @SerializedName("total") val total: Int,  // 总记录数
    @SerializedName("hasNext") val hasNext: Boolean,  // 是否有下一页
    @SerializedName("rows") val rows: List<PetPost>  // 内容列表（复用 PetPost 结构）
)
