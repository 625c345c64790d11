/*
 * Fetches one page of the current account's comment-and-reply messages on viewModelScope, hides
 * loading, then publishes the outcome as a Resource on commentDatas, also toasting any error
 * message.
 */
package com.quanoto.pet.module.community.circle.message.comment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.deps.service.base.Result
import com.quanoto.pet.deps.service.model.Resource
import com.quanoto.pet.deps.service.model.response.DataList
import com.quanoto.pet.deps.service.model.response.MessagePostCommentAndReply
import com.quanoto.pet.deps.service.repository.RepositoryFactory
import com.quanoto.pet.infra.base.ui.KLBaseViewModel
import kotlinx.coroutines.launch

class MessageCommentViewModel : KLBaseViewModel() {

   /**
    * Each call replaces the previous value, so observers get the latest page alone, not an
    * accumulated list.
    */
   val commentDatas = MutableLiveData<Resource<DataList<MessagePostCommentAndReply>>>()

    fun getCommentMessage(pageNum:Int = 1){
        val userId = AccountManager.checkUserId()
        viewModelScope.launch {
            // A null user id skips the block, so no request is sent and commentDatas
            // is never updated.
            userId?.run {
                // Page size is fixed at 20 and pageNum defaults to 1.
                val result =
                    RepositoryFactory.communityRepository.messageCommentAndReplyList(
                        this, pageNum, 20
                    )
                // Loading is hidden before branching, so it runs for every result type.
                hideLoading()
                when(result){
                    is Result.Success ->{
                        // copy(pageNum) overwrites DataList's first property with the requested
                        // page number and keeps the rest of the response.
                        result.data.copy(pageNum).run {
                            commentDatas.value = Resource.success(this)
                        }
                    }
                    is Result.Error ->{
                        showKLToast(result.exception.message)
                        commentDatas.value = Resource.error(result.exception)
                    }
                    else -> {}
                }
            }
        }
    }
}
