/*
 * Backs the first-time pet setup screen. On creation it loads the dog category list and then the
 * cat category list into two LiveData fields. Later it submits the chosen category, together with
 * the user id and selectedType, to create the pet profile. Both requests show a loading state
 * around the repository call and report failures as toasts. A successful submit updates the stored
 * login user, posts a user-info update event and opens the chat screen.
 */
package com.quanoto.pet.module.pet.init

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.deps.service.base.Result
import com.quanoto.pet.deps.service.model.request.RequestInitPetInfo
import com.quanoto.pet.deps.service.model.response.PetCategory
import com.quanoto.pet.deps.service.repository.RepositoryFactory
import com.quanoto.pet.infra.base.ui.KLBaseViewModel
import com.quanoto.pet.infra.base.ui.toast.showToast
import com.quanoto.pet.infra.common.utils.runOnMainThread
import com.quanoto.pet.infra.event.bus.postEvent
import com.quanoto.pet.ui.module.chat.ChatActivity
import kotlinx.coroutines.launch

class InitPetViewModel(savedStateHandle: SavedStateHandle): KLBaseViewModel() {

    /**
     * Read once from the saved state under KEY_USER_ID. It is nullable and is passed into the
     * request unchanged.
     */
    val userId = savedStateHandle.get<String>(KEY_USER_ID)

    val categoryDog = MutableLiveData<List<PetCategory>>()
    val categoryCat = MutableLiveData<List<PetCategory>>()

    /**
     * Sent as the third request field in initPetInfo. The default of 1 matches the code used here
     * for the dog list.
     */
    var selectedType = 1

    init {
        getPetCategoryList(1) // 获取宠物品种
    }

    /**
     * 获取宠物品种，狗的品种加载完后接着加载猫的品种
     */
    private fun getPetCategoryList(petType: Int) {
        viewModelScope.launch {
            showLoading()
            val result = RepositoryFactory.getPetRepository().getPetCategoryList(petType)
            closeLoading()
            when (result) {
                is Result.Success -> {
                    if (petType == 1) {
                        categoryDog.value = result.data
                    } else if (petType == 2) {
                        categoryCat.value = result.data
                    }
                }
                is Result.Error -> showToast(result.exception.message ?: "获取宠物品种异常，请稍后重试")
                else -> {}
            }
            // This runs after either outcome, so a failed dog request still triggers the cat
            // request. Type 2 ends the chain.
            if (petType == 1) {
                getPetCategoryList(2)
            }
        }
    }

    fun initPetInfo(category: PetCategory) {
        viewModelScope.launch {
            showLoading()
            val result = RepositoryFactory.getUserRepository()
                .initPetInfo(
                    RequestInitPetInfo(
                        userId, category.categoryId,
                        selectedType
                    )
                )
            closeLoading()
            when (result) {
                is Result.Success -> {
                    val userInfo = result.data
                    AccountManager.updateLoginUserInfo(userInfo)
                    postEvent("UPDATE_USER_INFO")
                    getActivity()?.let { ChatActivity.startActivity(it) }
                    finish()
                }
                is Result.Error -> runOnMainThread {
                    showToast(result.exception.message ?: "完善宠物资料失败")
                }
                else -> {}
            }
        }
    }

    companion object {
        const val KEY_USER_ID = "KEY_USER_ID"
    }
}
