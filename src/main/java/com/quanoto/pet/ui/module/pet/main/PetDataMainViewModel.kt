/*
 * Loads one pet through PetRepository and publishes the result in two places. The PetInfo goes to
 * the _petInfo LiveData, and the outcome goes to a StateFlow of PetInfoUiState. Each getPetInfo
 * call first clears success and errorMessage, then sets either success true with the pet or false
 * with a message.
 */
package com.quanoto.pet.ui.module.pet.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quanoto.netlib.CustomNetResult
import com.quanoto.pet.deps.service.model.response.PetInfo
import com.quanoto.pet.ui.module.pet.PetRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PetDataMainViewModel : ViewModel() {

    /**
     * Set only on a successful load. It is public and mutable, and the activity observes it
     * directly.
     */
    val _petInfo = MutableLiveData<PetInfo>()


    /**
     * A null success means no result has arrived yet for the current request.
     */
    data class PetInfoUiState(
        var currentPetInfo: PetInfo? = null,
        var success: Boolean? = null,
        var errorMessage: String? = null
    )

    private val _uiState: MutableStateFlow<PetInfoUiState> =
        MutableStateFlow(PetInfoUiState())
    val uiState = _uiState.asStateFlow()


    fun getPetInfo(id: String) {
        var petRepository = PetRepository()
        viewModelScope.launch {
            // Later copies are built from this snapshot, so a failure keeps the currentPetInfo
            // from an earlier success.
            val currentUiState = _uiState.value
            _uiState.value = currentUiState.copy(
                success = null,
                errorMessage = null
            )

            // Result kinds other than Success and Error change nothing, which leaves success null.
            when (val result = petRepository.getPetInfo(id)) {
                is CustomNetResult.Success<PetInfo> -> {
                    val petInfo = result.data
                    _petInfo.value = petInfo
                    _uiState.value = currentUiState.copy(
                        success = true,
                        currentPetInfo = petInfo,
                    )
                }

                is CustomNetResult.Error -> {
                    _uiState.value = currentUiState.copy(
                        success = false,
                        errorMessage = result.exception.message ?: "获取宠物信息失败"
                    )
                }
                else -> {}
            }
        }
    }
}
