/*
 * Fetches one page of the signed-in user's fans messages from the community repository on
 * viewModelScope and posts the result to fansDatas as a success or error Resource, so observers
 * handle both outcomes from one LiveData.
 */
package com.quanoto.pet.module.community.circle.message.follow

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.deps.service.base.Result
import com.quanoto.pet.deps.service.model.Resource
import com.quanoto.pet.deps.service.model.response.DataList
import com.quanoto.pet.deps.service.model.response.MessageFans
import com.quanoto.pet.deps.service.repository.RepositoryFactory
import com.quanoto.pet.infra.base.ui.KLBaseViewModel
import kotlinx.coroutines.launch

class MessageFansFollowViewModel : KLBaseViewModel() {
    val fansDatas: MutableLiveData<Resource<DataList<MessageFans>>> = MutableLiveData()


    /**
     * pageIndex defaults to 1, and each call overwrites fansDatas, so observers only ever see the
     * latest page.
     */
    fun getFansMessage(pageIndex: Int = 1) {
        val myID = AccountManager.checkUserId()
        viewModelScope.launch {
            // Page size is fixed at 20; nothing is requested if checkUserId returns null.
            val res = RepositoryFactory.communityRepository.messageFansList(myID ?: return@launch, pageIndex, 20)
            hideLoading()
            when (res) {
                is Result.Success -> {
                    // The data's pageNum is replaced with the requested index, so pageIndex 3
                    // always yields pageNum 3.
                    fansDatas.value = Resource.success(res.data.copy(pageNum = pageIndex))
                }

                is Result.Error -> {
                    showKLToast(res.exception.message)
                    fansDatas.value = Resource.error(res.exception)
                }
                else -> {}
            }
        }
    }

}
