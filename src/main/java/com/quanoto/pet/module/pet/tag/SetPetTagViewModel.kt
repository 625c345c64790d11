/*
 * Keeps the state of a pet tag picker: tag options loaded from the pet repository, and the tags
 * the user has chosen. Pet type, category id and a starting selection are read from the
 * SavedStateHandle. The starting selection is a JSON list of PetTag. Each add or delete copies the
 * current selection, changes the copy and assigns it back, so observers of selectedPetTags receive
 * a new list every time.
 */
package com.quanoto.pet.module.pet.tag

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.quanoto.pet.deps.service.base.Result
import com.quanoto.pet.deps.service.model.response.PetTag
import com.quanoto.pet.deps.service.repository.RepositoryFactory
import com.quanoto.pet.infra.base.ui.KLBaseViewModel
import com.quanoto.pet.infra.base.ui.toast.showToast
import com.quanoto.pet.infra.common.utils.Json
import kotlinx.coroutines.launch

class SetPetTagViewModel(savedStateHandle: SavedStateHandle) : KLBaseViewModel() {
    companion object{
        const val KEY_PET_TYPE = "KEY_PET_TYPE"
        const val KEY_PET_CATEGORY_ID = "KEY_PET_CATEGORY_ID"
        const val SELECTED_PET_TAG = "SELECTED_PET_TAG"
    }
    private val petType: Int? = savedStateHandle[KEY_PET_TYPE]
    private val petCategoryId: Int? = savedStateHandle[KEY_PET_CATEGORY_ID]
    private val defaultSelectedTagsJson: String? = savedStateHandle[SELECTED_PET_TAG]

    val petTags = MutableLiveData<List<PetTag>>(emptyList())
    val selectedPetTags = MutableLiveData<List<PetTag>>(emptyList())

    init {
        if (petType != null && petCategoryId != null) {
            getRandomPetTags()
        }
        if (defaultSelectedTagsJson != null) {
            val type = object : TypeToken<List<PetTag>>() {}.type
            // If the JSON parses to null, the selection stays an empty list.
            selectedPetTags.value = Json.fromJson(defaultSelectedTagsJson, type) ?:
                    emptyList()
        }
    }

    // Tags with id 0 (custom tags) are matched by name, others by id
    private fun isSameTag(tags: List<PetTag>, entity: PetTag): Boolean {
        // return@forEach only skips to the next element, so the loop always scans the whole list
        // and flag records whether any element matched.
        var flag = false

        tags.forEach {
            val index = entity.tagId
            if (index != null && index == 0) {
                if (entity.tagName == it.tagName) {
                    flag = true
                    return@forEach
                }
            } else if (entity.tagId == it.tagId) {
                flag = true
                return@forEach
            }
        }
        return flag
    }

    fun addCustomTag(tag: PetTag) {
        val list = ArrayList(selectedPetTags.value!!)
        // The duplicate check runs before the size check. A duplicate gets the duplicate message
        // even at the limit. With 9 selected, a new tag is added to make 10; with 10 selected, it
        // is refused.
        when {
            isSameTag(list, tag) -> {
                showKLToast("已选择相同标签")
            }
            list.size >= 10 -> {
                showKLToast("最多可选10个标签！")
            }
            else -> {
                list.add(tag)
                selectedPetTags.value = list
            }
        }
    }

    /**
     * Same duplicate check and ten-tag limit as addCustomTag; only the toast helper differs.
     */
    fun addTag(tag: PetTag) {
        val list = ArrayList(selectedPetTags.value!!)
        when {
            isSameTag(list, tag) -> {
                showToast("已选择相同标签")
            }
            list.size >= 10 -> {
                showToast("最多可选10个标签！")
            }
            else -> {
                list.add(tag)
                selectedPetTags.value = list
            }
        }
    }

    fun deleteTag(tag: PetTag) {
        val list = ArrayList(selectedPetTags.value!!)
        // Removal relies on PetTag equality; if nothing matches, the unchanged copy is still
        // assigned back.
        list.remove(tag)
        selectedPetTags.value = list
    }

    /**
     * petCategoryId and petType must both be non-null, or the !! operators throw; init calls this
     * only when both are set. An error result leaves petTags at its previous value.
     */
    fun getRandomPetTags() {
        showLoading()
        viewModelScope.launch {
            val result = RepositoryFactory.petRepository.tagList(
                categoryId = petCategoryId!!,
                type = petType!!)
            closeLoading()
            when (result) {
                is Result.Success -> {
                    petTags.value = result.data
                }
                is Result.Error -> {}
                else -> {}
            }
        }
    }
}
