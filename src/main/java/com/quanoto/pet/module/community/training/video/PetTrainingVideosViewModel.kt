/*
 * Loads pages of training videos for one pet type from the community repository into videoDatas,
 * and reports video views. getTrainingVideos runs in viewModelScope, hides the loading indicator
 * once the call returns, and then posts either the page or the error.
 */
package com.quanoto.pet.module.community.training.video

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quanoto.pet.deps.service.base.Result
import com.quanoto.pet.deps.service.model.Resource
import com.quanoto.pet.deps.service.model.response.DataList
import com.quanoto.pet.deps.service.model.response.TrainData
import com.quanoto.pet.deps.service.repository.RepositoryFactory
import com.quanoto.pet.infra.base.ui.KLBaseViewModel
import kotlinx.coroutines.launch

class PetTrainingVideosViewModel : KLBaseViewModel() {

    companion object {
        const val PET_TYPE_ALL = 0
        const val PET_TYPE_DOG = 1
        const val PET_TYPE_CAT = 2
    }

    val videoDatas = MutableLiveData<Resource<DataList<TrainData>>>()

    fun getTrainingVideos(petType: Int, pageNum: Int = 1) {
        viewModelScope.launch {
            // The 1 and the page size of 20 are fixed. pageNum defaults to 1 for the first page.
            val result = RepositoryFactory.communityRepository.trainVideoList(1, petType, pageNum, 20)
            hideLoading()
            // On success, the posted list carries the requested pageNum. On error, a toast is
            // shown. Any other result leaves videoDatas unchanged.
            when (result) {
                is Result.Success -> videoDatas.value = Resource.success(result.data.copy(pageNum = pageNum))
                is Result.Error -> {
                    showKLToast(result.exception.message)
                    videoDatas.value = Resource.error(result.exception)
                }
                else -> {}
            }
        }
    }

    /**
     * The repository result is discarded, so this call reports nothing back.
     */
    fun updateVideoViewCount(trainId: Int) {
        viewModelScope.launch {
            RepositoryFactory.communityRepository.trainVideoUpdateViewCount(trainId)
        }
    }
}
