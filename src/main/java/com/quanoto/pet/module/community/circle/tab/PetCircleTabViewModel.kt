/*
 * Fetches the current user's interactive message count from the community repository in a
 * coroutine, publishes it through LiveData on success and shows a toast on error.
 */
package com.quanoto.pet.module.community.circle.tab

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.deps.service.base.Result
import com.quanoto.pet.deps.service.model.response.InteractiveMessageCount
import com.quanoto.pet.deps.service.repository.RepositoryFactory
import com.quanoto.pet.infra.base.ui.KLBaseViewModel
import kotlinx.coroutines.launch

class PetCircleTabViewModel : KLBaseViewModel() {
    /**
     * Set with value, which works because viewModelScope runs on the main thread.
     */
    val messageCount = MutableLiveData<InteractiveMessageCount>()

    fun interactiveMessageCount() {
        val userId = AccountManager.checkUserId()
        viewModelScope.launch {
            // A null id from checkUserId makes the !! throw, so a user id must exist first; result
            // kinds other than Success and Error are ignored.
            when (val result = RepositoryFactory.getCommunityRepository().interactiveMessageCount(userId!!)) {
                is Result.Success -> messageCount.value = result.data
                is Result.Error -> showKLToast(result.exception.message)
                else -> {}
            }
        }
    }
}
