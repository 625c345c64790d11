/*
 * Loads the pet list for the id from AccountManager.checkUserId when created and deletes pets on
 * request, showing a loading indicator around each repository call. Results reach the UI through
 * two LiveData fields, and repository errors surface as a toast with the exception's message.
 */
package com.quanoto.pet.module.conversation.list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.deps.service.base.Result
import com.quanoto.pet.deps.service.model.response.PetInfo
import com.quanoto.pet.deps.service.repository.RepositoryFactory
import com.quanoto.pet.infra.base.ui.KLBaseViewModel
import kotlinx.coroutines.launch

class ConversationPetListViewModel: KLBaseViewModel() {

    val petList = MutableLiveData<List<PetInfo>>()
    /**
     * Set to the position passed to deletePet, and only after the repository reports success; it
     * carries the position but not the pet id.
     */
    val deletePosition = MutableLiveData<Int>()

    init {
        // Starts the first load as soon as the ViewModel is constructed.
        petList()
    }

    fun deletePet(petId: String, position: Int) {
        viewModelScope.launch {
            showLoading("删除中...")
            val result = RepositoryFactory.getPetRepository().deletePet(petId)
            closeLoading()
            when(result) {
                is Result.Success -> deletePosition.value = position
                is Result.Error -> showKLToast(result.exception.message)
                else -> {}
            }
        }
    }

    fun petList() {
        val userId = AccountManager.checkUserId()
        viewModelScope.launch {
            showLoading()
            val result = RepositoryFactory.getPetRepository().petList(userId!!)
            closeLoading()
            when(result) {
                is Result.Success -> {
                    petList.value = result.data
                }
                is Result.Error -> showKLToast(result.exception.message)
                else -> {}
            }
        }
    }
}
