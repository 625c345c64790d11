/*
 * Holds at most one PetInfo in a process-wide StateFlow that starts at null; each set or clear
 * replaces the value, and collectors receive it.
 */
package com.quanoto.pet.cache

import com.quanoto.pet.deps.service.model.response.PetInfo
import kotlinx.coroutines.flow.MutableStateFlow

object PetTempCache {

    private val _tempPetInfo = MutableStateFlow<PetInfo?>(null)
    val tempPetInfo: MutableStateFlow<PetInfo?>
        get() = _tempPetInfo

    fun setTempPetInfo(pet: PetInfo?) {
        _tempPetInfo.value = pet
    }

    fun clearTempPetInfo() {
        _tempPetInfo.value = null
    }
}
