/*
 * Loads one page of liked-post messages for the logged-in user and publishes the outcome in
 * postLikeDatas as a success or error Resource. getLikeMessage reads the user id before the
 * coroutine starts, then asks the community repository for that page. When the repository returns,
 * the loading indicator is hidden. Errors are also shown as a toast.
 */
package com.quanoto.pet.module.community.circle.message.like

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.deps.service.base.Result
import com.quanoto.pet.deps.service.model.Resource
import com.quanoto.pet.deps.service.model.response.DataList
import com.quanoto.pet.deps.service.model.response.MessagePostLike
import com.quanoto.pet.deps.service.repository.RepositoryFactory
import com.quanoto.pet.infra.base.ui.KLBaseViewModel
import kotlinx.coroutines.launch

class MessageLikeViewModel : KLBaseViewModel() {
    /**
     * Each completed request replaces the previous value instead of appending to it, so observers
     * that page through results must merge pages themselves.
     */
    val postLikeDatas = MutableLiveData<Resource<DataList<MessagePostLike>>>()
    fun getLikeMessage(pageNum: Int = 1) {
        val userId = AccountManager.checkUserId()
        viewModelScope.launch {
            // Without a logged-in account nothing is requested; the page size is fixed at 20.
            val datas = RepositoryFactory.communityRepository.messageLikeList(userId ?: return@launch, pageNum, 20)
            hideLoading()
            // Result variants other than Success and Error are ignored, which leaves postLikeDatas
            // unchanged.
            when (datas) {
                is Result.Success -> {
                    // 数据加载成功，更新ViewModel中的状态
                    postLikeDatas.value = Resource.success(datas.data.copy(pageNum))
                }

                is Result.Error -> {
                    // 数据加载失败，更新ViewModel中的状态
                    showKLToast(datas.exception.message)
                    postLikeDatas.value = Resource.error(datas.exception)
                }
                else -> {}
            }
        }
    }
}
