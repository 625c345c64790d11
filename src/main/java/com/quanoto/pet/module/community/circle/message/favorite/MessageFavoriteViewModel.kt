/*
 * Fetches one page of the signed-in user's favorite-message list and publishes it through
 * LiveData. getFavoriteMessage reads the user id, then launches a coroutine on viewModelScope that
 * asks the community repository for that page with a page size of 20. It hides the loading
 * indicator and posts either a success resource or an error resource with a toast. Any other
 * Result variant is ignored.
 */
package com.quanoto.pet.module.community.circle.message.favorite

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.deps.service.base.Result
import com.quanoto.pet.deps.service.model.Resource
import com.quanoto.pet.deps.service.model.response.DataList
import com.quanoto.pet.deps.service.model.response.MessagePostFavorite
import com.quanoto.pet.deps.service.repository.RepositoryFactory
import com.quanoto.pet.infra.base.ui.KLBaseViewModel
import kotlinx.coroutines.launch

class MessageFavoriteViewModel : KLBaseViewModel() {
    /**
     * Set from viewModelScope, which runs on the main thread, so each finished request posts
     * exactly one Success or Error value here.
     */
    val favoriteDatas = MutableLiveData<Resource<DataList<MessagePostFavorite>>>()

    fun getFavoriteMessage(pageNum: Int = 1) {
        val userId = AccountManager.checkUserId()
        viewModelScope.launch {
            // Nothing is requested when checkUserId returns null.
            val result = RepositoryFactory.communityRepository.messageFavoriteList(userId ?: return@launch, pageNum, 20)
            // Loading is hidden as soon as the call returns, before the branch on the result, so
            // both outcomes leave the indicator off.
            hideLoading()
            when (result) {
                is Result.Success -> {
                    favoriteDatas.value = Resource.success(result.data.copy(pageNum))
                }
                is Result.Error -> {
                    showKLToast(result.exception.message)
                    favoriteDatas.value = Resource.error(result.exception)
                }
                else -> {}
            }
        }
    }
}
