/*
 * Follows or unfollows another user, and loads pages of the fans list into fansDatas for the user
 * id from AccountManager.checkUserId(). Each call launches a coroutine in viewModelScope, awaits a
 * community repository call, then hides loading. It then publishes the outcome or shows the error
 * message as a toast. Follow outcomes go out as a FOCUS_USER_SUCCESS_RESULT event rather than
 * LiveData.
 */
package com.quanoto.pet.module.user.fans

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

class UserFansViewModel : KLBaseViewModel() {
  val fansDatas = MutableLiveData<Resource<DataList<UserFollowOrFans>>>()

  fun focusUser(userId: String, focus: Boolean) {
    val selfUserId = AccountManager.checkUserId()

    viewModelScope.launch {
      showLoading()

      val result = if (focus) {
        RepositoryFactory.communityRepository.focusUser(selfUserId!!, userId)
      } else {
        RepositoryFactory.communityRepository.unFocusUser(selfUserId!!, userId)
      }

      hideLoading()

      if (result is Result.Success) {
        postEvent(
          "FOCUS_USER_SUCCESS_RESULT", FocusUserResult(
            userId, if (focus) 2 else 0
          )
        )
      } else if (result is Result.Error) {
        showKLToast(result.exception.message)
      }

    }

  }

  /**
   * Callers choose the page; with no argument page 1 is requested, always with 20 items per page.
   */
  fun getFansMessage(pageNum: Int = 1) {
    val userId = AccountManager.checkUserId()
    viewModelScope.launch {

      // page size of 20
      val result = RepositoryFactory.communityRepository.userFansList(userId!!, pageNum, 20)
      hideLoading()

      if (result is Result.Success) {
        // The copy gets pageNum as its first argument.
        fansDatas.value = Resource.success(result.data!!.copy(pageNum))
      } else if (result is Result.Error) {
        showKLToast(result.exception.message)
        // On failure observers receive an error Resource in addition to the toast.
        fansDatas.value = Resource.error(result.exception)
      }
    }
  }
}
