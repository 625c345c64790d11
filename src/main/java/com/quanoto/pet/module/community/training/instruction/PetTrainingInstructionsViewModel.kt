/*
 * Fetches one page of training videos for a pet type from the community repository and publishes
 * the outcome through instructionDatas as a success or error Resource.
 */
package com.quanoto.pet.module.community.training.instruction

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quanoto.pet.deps.service.base.Result
import com.quanoto.pet.deps.service.model.Resource
import com.quanoto.pet.deps.service.model.response.DataList
import com.quanoto.pet.deps.service.model.response.TrainData
import com.quanoto.pet.deps.service.repository.RepositoryFactory
import com.quanoto.pet.infra.base.ui.KLBaseViewModel
import kotlinx.coroutines.launch

class PetTrainingInstructionsViewModel : KLBaseViewModel() {
    companion object {
        /**
         * 宠物类型 全部
         */
        const val PET_TYPE_ALL = 0
        /**
         * 宠物类型 狗
         */
        const val PET_TYPE_DOG = 1
        /**
         * 宠物类型 猫
         */
        const val PET_TYPE_CAT = 2
    }

    /**
     * Each request replaces the whole value, so observers see one page at a time rather than a
     * merged list.
     */
    val instructionDatas: MutableLiveData<Resource<DataList<TrainData>>> = MutableLiveData()

    fun getTrainingInstructions(petType: Int, pageNum: Int = 1) {
        // Runs on viewModelScope, so an in-flight request is cancelled when the view model is
        // cleared.
        viewModelScope.launch {
            val res = RepositoryFactory.communityRepository.trainVideoList(2, petType, pageNum, 20)
            // Called before branching, so loading is hidden for success, error and any other
            // result alike.
            hideLoading()
            // Result variants other than Success and Error leave instructionDatas unchanged.
            when (res) {
                is Result.Success -> {
                    // The requested pageNum is passed as the first argument of DataList's copy.
                    instructionDatas.value = Resource.success(res.data.copy(pageNum))
                }
                is Result.Error -> {
                    showKLToast(res.exception.message)
                    instructionDatas.value = Resource.error(res.exception)
                }
                else -> {}
            }
        }
    }
}
