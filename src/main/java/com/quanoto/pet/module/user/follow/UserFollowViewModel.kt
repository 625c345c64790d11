/*
 * Sends follow and unfollow requests and loads pages of followed users from the community
 * repository. Results reach the UI through an event bus, a toast and a LiveData. Both methods read
 * the signed-in user id first and then run in viewModelScope, so requests stop when the ViewModel
 * is cleared.
 */
package com.quanoto.pet.module.user.follow

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.deps.service.base.Result
import com.quanoto.pet.deps.service.model.Resource
import com.quanoto.pet.deps.service.model.response.DataList
import com.quanoto.pet.deps.service.model.response.FocusUserResult
import com.quanoto.pet.deps.service.model.response.UserFollowOrFans
import com.quanoto.pet.deps.service.repository.RepositoryFactory
import com.quanoto.pet.infra.base.ui.KLBaseViewModel
import com.quanoto.pet.infra.event.bus.postEvent

import kotlinx.coroutines.launch

class UserFollowViewModel : KLBaseViewModel() {

    /**
     * Each emission holds one page, and its pageNum lets observers tell a first page from a later
     * one.
     */
    val followDatas: MutableLiveData<Resource<DataList<UserFollowOrFans>>> = MutableLiveData()

    fun focusUser(userId: String, focus: Boolean) {
        val selfUserId = AccountManager.checkUserId()
        viewModelScope.launch {
            showLoading()
            // When focus is true this sends focusUser, and when false it sends unFocusUser, both
            // from the signed-in id to userId.
            val result = if (focus) {
                RepositoryFactory.getCommunityRepository()
                    .focusUser(selfUserId!!, userId)
            } else {
                RepositoryFactory.getCommunityRepository()
                    .unFocusUser(selfUserId!!, userId)
            }
            hideLoading()
            if (result is Result.Success) {
                // Listeners get userId with 1 after a follow and 0 after an unfollow.
                postEvent(
                    "FOCUS_USER_SUCCESS_RESULT",
                    FocusUserResult(userId, if (focus) 1 else 0)
                )
            } else if (result is Result.Error) {
                showKLToast(result.exception.message)
            }

        }
    }

    /**
     * 获取我关注的用户列表
     */
    fun getFollowMessage(pageNum: Int = 1) {
        val userId = AccountManager.checkUserId()
        viewModelScope.launch {
            val result =
                RepositoryFactory.getCommunityRepository().userFollowList(userId!!, pageNum, 20)
            hideLoading()
            if (result is Result.Success) {
                val data = result.data as DataList<UserFollowOrFans>
                // Every row is a user the signed-in user follows, so each is marked as followed
                // (1).
                data?.rows?.forEach { item ->
                    item.isUserFocus = 1
                }
                // A call with pageNum 3 tags the page with 3, whatever page number the server
                // returned.
                followDatas.value = Resource.success(data.copy(pageNum = pageNum))
            } else if (result is Result.Error) {
                showKLToast(result.exception.message)
                followDatas.value = Resource.error(result.exception)
            }
        }

    }


}
