/*
 * Holds the category list and pet info as StateFlows for the screen to observe. initPetCategory
 * fetches categories for a pet type from a new PetRepository inside viewModelScope and wraps each
 * one in a PetCategoryAction.
 */
package com.quanoto.pet.ui.module.pet.category

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quanoto.netlib.CustomNetResult
import com.quanoto.pet.deps.service.model.response.PetInfo
import com.quanoto.pet.ui.module.pet.PetRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class PetCategoryViewModel : ViewModel() {
    private val _petInfo = MutableStateFlow(PetInfo())
    val petInfo: StateFlow<PetInfo> = _petInfo

    private val _petCategories = MutableStateFlow<List<PetCategoryAction>>(emptyList())
    val petCategories: StateFlow<List<PetCategoryAction>>
        get() = _petCategories

    var petType: Int = 1

    class UserX {
        var age: Int = 1
        var name: String = "demo_user"
    }

    /**
     * The work runs in viewModelScope, so it is cancelled if the view model is cleared before the
     * fetch returns.
     */
    fun initPetCategory(petType: Int) {
        val petRepository = PetRepository()
        viewModelScope.launch {
            val result = petRepository.fetchList(petType)
            val data = when (result) {
                is CustomNetResult.Success -> result.data
                is CustomNetResult.Error, CustomNetResult.Loading -> emptyList()
            }

            _petCategories.value = data.mapIndexed { index, category ->
                PetCategoryAction(category).apply {
                    // Pre-checks the first category to match the activity's default
                    // selectedPosition of 0.
                    isChecked = index == 0
                }
            }
        }
    }

    fun initUsers() {
        viewModelScope.launch {
            val mockUsers = mutableListOf<UserX>()
            // Builds fifteen users aged 1 through 15, each named with its number.
            repeat(15) {
                val user = UserX()
                user.age = it + 1
                user.name = "用户 ${it + 1}"
                mockUsers.add(user)
            }
        }
    }

    fun updatePetInfo(petInfo: PetInfo) {
        // A StateFlow emits only when the new value differs from the current one.
        _petInfo.value = petInfo
    }
}
