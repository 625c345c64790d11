/*
 * Holds the training screen's state. The selected parent index and pet type come from saved state,
 * defaulting to 0, and the banner ad list loads once when the view model is created. Results are
 * published through bannerContents, and failures are shown as a toast.
 */
package com.quanoto.pet.module.community.training

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.quanoto.pet.deps.service.base.Result
import com.quanoto.pet.deps.service.model.response.Advertise
import com.quanoto.pet.deps.service.repository.RepositoryFactory
import com.quanoto.pet.infra.base.ui.KLBaseViewModel
import kotlinx.coroutines.launch

class PetTrainingViewModel(savedStateHandle: SavedStateHandle) : KLBaseViewModel() {

    /**
     * 选中的父分类
     */
    val parentIndex = savedStateHandle.get<Int>(KEY_SELECTED_PARENT_INDEX) ?: 0

    /**
     * 父分类下选中的子分类
     */
    val petType = savedStateHandle.get<Int>(KEY_SELECTED_PET_TYPE) ?: 0

    /**
     * 轮播图
     */
    val bannerContents: MutableLiveData<List<Advertise>> = MutableLiveData(emptyList())

    init {
        // Runs once per view model instance, so a configuration change that keeps the view model
        // does not refetch.
        getBannerAds()
    }

    /**
     * 获取banner广告列表
     */
    private fun getBannerAds() {
        viewModelScope.launch {
            // viewModelScope dispatches on the main thread, so the direct value assignment below
            // is allowed.
            when (val ret = RepositoryFactory.commonRepository.adList(1)) {
                is Result.Success -> {
                    bannerContents.value = ret.data
                }
                is Result.Error -> {
                    // Only the error message is shown, and bannerContents keeps its previous
                    // value. Any other Result variant is ignored.
                    showKLToast(ret.exception.message)
                }
                else -> {}
            }
        }
    }

    /**
     * These keys are shared with PetTrainingActivity.start, which writes them as intent extras.
     */
    companion object {

        /**
         * 跳转-选中的父分类
         */
        const val KEY_SELECTED_PARENT_INDEX = "KEY_SELECTED_PARENT_INDEX"

        /**
         * 跳转-选中的子分类
         */
        const val KEY_SELECTED_PET_TYPE = "KEY_SELECTED_PET_TYPE"
    }
}
