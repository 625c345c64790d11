/*
 * Loads the community entrance data in viewModelScope coroutines and publishes each result into
 * its own MutableLiveData for the screen to observe. Posts, QA modules and training videos are
 * requested on construction. Message counts and view-count updates run only when called from
 * outside. Each request writes Result.Success data to LiveData and shows Result.Error as a toast;
 * other Result cases do nothing.
 */
package com.quanoto.pet.module.community.entrance

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.deps.service.base.Result
import com.quanoto.pet.deps.service.model.response.InteractiveMessageCount
import com.quanoto.pet.deps.service.model.response.PetCirclePost
import com.quanoto.pet.deps.service.model.response.PetQAModule
import com.quanoto.pet.deps.service.model.response.TrainData
import com.quanoto.pet.deps.service.repository.RepositoryFactory
import com.quanoto.pet.infra.base.ui.KLBaseViewModel
import kotlinx.coroutines.launch

class CommunityEntranceViewModel : KLBaseViewModel() {

    val postDatas = MutableLiveData<List<PetCirclePost>>()
    val qaModuleDatas = MutableLiveData<List<PetQAModule>>()
    val videoDatas = MutableLiveData<List<TrainData>>()
    val messageCount = MutableLiveData<InteractiveMessageCount>()

    /**
     * Each call launches its own coroutine and returns at once, so none of the three requests
     * waits for another to finish.
     */
    init {
        getEntrancePosts()
        getPetQAModules()
        getTrainings()
    }

    private fun getEntrancePosts() {
        val userId = AccountManager.checkUserId()
        viewModelScope.launch {
            val result =
                RepositoryFactory.communityRepository.communityIndex(userId!!, 1, 2)
            // Only the post request hides the loading indicator, and it does so before the result
            // is examined, so this happens on both success and error.
            hideLoading()

            when (result) {
                is Result.Success -> {
                    // A null or empty rows list leaves postDatas unchanged, so observers keep any
                    // earlier list and get no update.
                    result.data.rows?.run {
                        if (this.isNotEmpty()) {
                            postDatas.value = this
                        }
                    }
                }
                is Result.Error -> showKLToast(result.exception.message)
                else -> {}
            }
        }
    }

    private fun getTrainings() {
        viewModelScope.launch {
            val result =
                RepositoryFactory.communityRepository.trainVideoList(1, 0, 1, 4)
            when (result) {
                is Result.Success -> {
                    result.data.rows?.run {
                        if (this.isNotEmpty()) {
                            videoDatas.value = this
                        }
                    }
                }
                is Result.Error -> showKLToast(result.exception.message)
                else -> {}
            }
        }
    }

    fun getPetQAModules() {
        viewModelScope.launch {
            // When there is no user info or no pet id, an empty string is sent as the pet id.
            val result =
                RepositoryFactory.communityRepository.petQAModules(AccountManager.userInfo?.petId ?: "")
            // Unlike posts and videos, the QA list is published even when it is empty.
            when (result) {
                is Result.Success -> qaModuleDatas.value = result.data
                is Result.Error -> showKLToast(result.exception.message)
                else -> {}
            }
        }
    }

    /**
     * Each successful call replaces messageCount with the latest count from the repository.
     */
    fun interactiveMessageCount() {
        val userId = AccountManager.checkUserId()
        viewModelScope.launch {
            val result =
                RepositoryFactory.communityRepository.interactiveMessageCount(userId!!)
            when (result) {
                is Result.Success -> messageCount.value = result.data
                is Result.Error -> showKLToast(result.exception.message)
                else -> {}
            }
        }
    }

    /**
     * Sends the view-count update for trainId; the coroutine belongs to viewModelScope, so it is
     * cancelled if the ViewModel is cleared before the call finishes.
     */
    fun updateVideoViewCount(trainId: Int) {
        viewModelScope.launch {
            val result = RepositoryFactory.communityRepository.trainVideoUpdateViewCount(trainId)
        }
    }
}
