/*
 * Loads the pet categories for one pet type taken from saved state and publishes them through
 * LiveData. It shows a loading indicator around the repository call and a toast on error.
 */
package com.quanoto.pet.module.pet.category

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.quanoto.pet.deps.service.base.Result
import com.quanoto.pet.deps.service.model.response.PetCategory
import com.quanoto.pet.deps.service.repository.RepositoryFactory
import com.quanoto.pet.infra.base.ui.KLBaseViewModel
import com.quanoto.pet.infra.base.ui.toast.showToast
import kotlinx.coroutines.launch

class SelectPetCategoryViewModel(
    savedStateHandle: SavedStateHandle
) : KLBaseViewModel() {
    private val petType: Int? = savedStateHandle.get<Int>(KEY_PET_TYPE)
    val petCategorys = MutableLiveData<List<PetCategory>>()

    init {
        // No request is made when KEY_PET_TYPE is missing from the saved state, so petCategorys
        // then never gets a value.
        petType?.let { getPetCategoryList(it) }
    }

    private fun getPetCategoryList(type: Int) {
        viewModelScope.launch {
            showLoading()
            val ret = RepositoryFactory.petRepository.getPetCategoryList(type)
            closeLoading()
            when (ret) {
                is Result.Success -> {
                    petCategorys.value = ret.data
                }
                is Result.Error -> {
                    // Falls back to a fixed message when the exception has no message of its own.
                    showToast(ret.exception.message ?: "获取宠物品种异常，请稍后重试")
                }
                else -> {}
            }
        }
    }

    companion object {
        const val KEY_PET_TYPE = "KEY_PET_TYPE"
        const val SELECTED_CATEGORY = "selectedCategory"
    }

    /**
     * Returns null when no type was supplied.
     */
    fun getPetType() = petType
}
