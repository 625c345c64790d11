/*
 * Reads the preview's launch extras from SavedStateHandle, parses the JSON string into
 * imageUrlList, and sets the starting index. When the extra is missing, parses to null or yields
 * an empty list, init shows a toast and finishes the activity.
 */
package com.quanoto.pet.module.preview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.google.gson.reflect.TypeToken
import com.quanoto.pet.infra.base.ui.KLBaseViewModel
import com.quanoto.pet.infra.base.ui.toast.showToast
import com.quanoto.pet.infra.common.utils.Json
import java.lang.reflect.Type

class PreviewImagesViewModel(savedStateHandle: SavedStateHandle) : KLBaseViewModel() {

    companion object {
        const val KEY_IMAGES_JSON = "KEY_IMAGES_JSON"
        const val KEY_INIT_POS = "KEY_INIT_POS"
        const val KEY_SHARE_ELEMENT_TAG = "KEY_SHARE_ELEMENT_TAG"
    }

    val mImagesJson = savedStateHandle.get<String>(KEY_IMAGES_JSON)
    val mStartPos = savedStateHandle.get<Int>(KEY_INIT_POS) ?: 0
    val mSharedElementPageTag = savedStateHandle.get<String>(KEY_SHARE_ELEMENT_TAG)

    val imageUrlList = MutableLiveData<List<String>>(emptyList())
    var mCurrentPos = 0   // 当前图片index

    init {
        // A negative start index is ignored and mCurrentPos stays 0, so -1 opens the first image.
        // Indices past the end of the list are not checked here.
        if (mStartPos>=0) {
            mCurrentPos = mStartPos
        }
        if (mImagesJson != null) {
            val itemType: Type = object : TypeToken<List<String>?>() {}.type
            val list: List<String>? =
                Json.fromJson(mImagesJson, itemType)
            // A null parse result becomes an empty list, so the emptiness check below catches it.
            imageUrlList.value = list ?: emptyList()
        }

        if (imageUrlList.value.isNullOrEmpty()) {
            // 图片数据不能为空
            showToast("预览图片数据为空")
            // 没有数据，直接结束当前Activity
            getActivity()?.finish()
        }

    }
}
