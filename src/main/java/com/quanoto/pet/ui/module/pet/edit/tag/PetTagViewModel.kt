/*
 * Holds the selected and suggested tag lists as StateFlows that PetTagActivity observes. Each
 * change builds a new list copy and assigns it, so the flow emits a fresh value; addTag and
 * addCustomTag refuse duplicates and stop at 10 tags, while getNewTags replaces the suggestions
 * from PetRepository using the stored type and category.
 */
package com.quanoto.pet.ui.module.pet.edit.tag

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quanoto.netlib.CustomNetResult
import com.quanoto.pet.deps.service.model.response.PetTag
import com.quanoto.pet.infra.base.ui.toast.showToast
import com.quanoto.pet.ui.module.pet.PetRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class PetTagViewModel : ViewModel() {

    private val _tagSelected = MutableStateFlow<List<PetTag>>(emptyList())
    val tagSelected: MutableStateFlow<List<PetTag>> get() = _tagSelected

    private val _tagUnSelected = MutableStateFlow<List<PetTag>>(emptyList())
    val tagUnSelected: MutableStateFlow<List<PetTag>> get() = _tagUnSelected

    var petType = 1
    var categoryId = 1

    fun initPetTypeAndCategory(petType: Int, categoryId: Int) {
        this.petType = petType
        this.categoryId = categoryId
    }

    fun initSelectedTag(selectedList: List<PetTag>) {
        _tagSelected.value = selectedList.toMutableList()
    }


    fun getNewTags() {
        viewModelScope.launch(Dispatchers.IO) {
            val petRepository = PetRepository()
            when (val result = petRepository.getPetTags(categoryId, petType)) {
                is CustomNetResult.Success -> {
                    // Only a Success result replaces the suggestions; any other result keeps the
                    // current list.
                    _tagUnSelected.value = result.data
                }
                else -> {}
            }
        }
    }

    /**
     * 自定义标签
     */
    fun addCustomTag(tag: PetTag) {
        // Copying first matters: mutating and reassigning the same list instance would compare
        // equal to the old value, so the StateFlow would not emit.
        val tmpSelectedList = _tagSelected.value.toMutableList()
        if (tmpSelectedList.isSameTag(tag)) {
            showToast("已选择相同标签")
        } else {
            if (tmpSelectedList.size < 10) {
                tmpSelectedList.add(tag)
                _tagSelected.value = tmpSelectedList
            } else {
                showToast("最多可选10个标签！")
            }
        }
    }

    /**
     * 添加标签
     */
    fun addTag(tag: PetTag) {
        val tmpSelectedList = _tagSelected.value.toMutableList()
        if (tmpSelectedList.isSameTag(tag)) {
            showToast("已选择相同标签")
        } else {
            if (tmpSelectedList.size < 10) {
                tmpSelectedList.add(tag)
                _tagSelected.value = tmpSelectedList
            } else {
                showToast("最多可选10个标签！")
            }
        }
    }

    /**
     * 删除标签
     */
    fun deleteTag(tag: PetTag) {
        val tmpSelectedList = _tagSelected.value.toMutableList()

        // remove drops the first element equal to tag by PetTag's equals; if none matches, the
        // list is reassigned unchanged.
        tmpSelectedList.remove(tag)
        _tagSelected.value = tmpSelectedList
    }

}

/**
 * 是否是相同标签 （有id的用id，无id的用标签名）
 */
private fun List<PetTag>.isSameTag(tag: PetTag): Boolean {
    return this.any {
        // Example: a custom tag with id 0 named "Calm" matches any selected tag named "Calm",
        // while a tag with id 7 matches only a selected tag whose id is 7.
        if (tag.tagId == 0) {
            tag.tagName == it.tagName
        } else {
            tag.tagId == it.tagId
        }
    }
}
