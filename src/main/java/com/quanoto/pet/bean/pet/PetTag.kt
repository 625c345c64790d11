package com.quanoto.pet.bean.pet

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 宠物标签（PetInfo.petTagList 的元素，Room 中经 PetTagConverters 存为 JSON）
 */
@Parcelize
data class PetTag(
    val tagId: Int? = null,
    val tagName: String? = null,
) : Parcelable
