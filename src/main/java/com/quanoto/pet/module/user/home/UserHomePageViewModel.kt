/*
 * A view model for a user's home page screen. It reads the target user id and an optional JSON of
 * pet info from the saved state. On creation it falls back to the signed-in account's id, parses
 * the pet info and starts loading the home page and the like and collect counts. Follow, unfollow
 * and report actions call the repositories, show a loader while waiting and toast error messages.
 * Results go out through LiveData, plain fields and the event bus. The view model also subscribes
 * to the PET_GO_HOME event, which closes the screen when pet info was passed in.
 */
package com.quanoto.pet.module.user.home

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.deps.service.base.Result
import com.quanoto.pet.deps.service.model.response.FocusUserResult
import com.quanoto.pet.deps.service.model.response.ReportReason
import com.quanoto.pet.deps.service.model.response.UserHomePage
import com.quanoto.pet.deps.service.model.response.VisitedPetInfo
import com.quanoto.pet.deps.service.repository.RepositoryFactory
import com.quanoto.pet.infra.base.ui.KLBaseViewModel
import com.quanoto.pet.infra.common.utils.Json
import com.quanoto.pet.infra.event.bus.EventObtain
import com.quanoto.pet.infra.event.bus.postEvent
import com.quanoto.pet.util.GlideUtils
import com.quanoto.pet.util.wx.ShareUtils
import com.quanoto.pet.util.wx.WxUtils
import kotlinx.coroutines.launch

class UserHomePageViewModel(savedStateHandle: SavedStateHandle) : KLBaseViewModel() {
    companion object {
        /**
         * 进入者的宠物信息
         */
        const val KEY_VISITED_PET_INFO = "be_visited_pet_info"
        /**
         * A null or empty value under this key makes init fall back to the signed-in account's id.
         */
        const val KEY_USER_ID = "user_Id"
    }

    /**
     * 当前环境下要访问的 用户ID
     */
    var fromUserId: String? = savedStateHandle[KEY_USER_ID]
    /**
     * When non-empty, this also lets the PET_GO_HOME event close the screen.
     */
    private val visitedPetInfoJson: String? = savedStateHandle[KEY_VISITED_PET_INFO]
    val visitedPetInfo = MutableLiveData<VisitedPetInfo>()
    val userHomePage = MutableLiveData<UserHomePage>()
    var reportReasonList = arrayListOf<ReportReason>()
    val reportResult = MutableLiveData<Boolean>()
    /**
     * The value is -1 until a count request succeeds, and it stays -1 if the request fails.
     */
    var userLikeCount: Int = -1 // 被关注人的 点赞数
    var userCollectCount: Int = -1 // 被关注人的 收藏数
    val focusResult = MutableLiveData<FocusUserResult>()
    /**
     * Set from isUserFocus when the home page loads, and updated after each successful follow or
     * unfollow.
     */
    var userFocused = false // 当前 访问的 主页 是否已经被关注
    override fun onEvent(event: EventObtain) {
        super.onEvent(event)
        // This event arrives only because topics() adds its name. A null or empty pet info JSON
        // keeps the screen open.
        if (event.name == "PET_GO_HOME"){
            visitedPetInfoJson?.let {
                if (it.isNotEmpty()) {
                    finish()
                }
            }
        }
    }

    /**
     * Skipped when fromUserId is null. The counts are written to plain fields, not LiveData, so
     * nothing is notified when they arrive.
     */
    private fun getLikeAndCollectCount() {
        fromUserId?.let { uid ->
            viewModelScope.launch {
                when (val result =
                    RepositoryFactory.communityRepository.getLikeAndCollectCount(uid)) {
                    is Result.Success -> {
                        userLikeCount = result.data.likeCount
                        userCollectCount = result.data.collentCount
                    }
                    is Result.Error -> {
                        showKLToast(result.exception.message)
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Waits for the thumbnail bitmap, then shares a link built as homepageH5Url plus the target
     * userId. It then records the share with the current account id, or an empty string when no
     * one is signed in. The result of that record call is ignored.
     */
    fun share(context: Context, userInfo: UserHomePage, scene: Int = 0) {
        viewModelScope.launch {
            val thumbBitmap =
                GlideUtils.glideWithThumbBitmap(url = userInfo.profileUrl)//获取到网络图片的缓存Bitmap对象
            WxUtils.shareURL(
                context,
                pageUrl = ShareUtils.homepageH5Url + userInfo.userId,
                title = userInfo.nickName + "的个人主页",
                desc = userInfo.introduce,
                shareBmp = thumbBitmap,
                scene = scene
            )
            RepositoryFactory.communityRepository.shareUserHomepage(
                AccountManager.userInfo?.userId ?: "",
                userInfo.userId
            )
        }
    }

    /**
     * Both ids are asserted non-null, so a null id throws inside the coroutine. On success the
     * status is 1 for a follow and 0 for an unfollow. The same FocusUserResult is stored and
     * posted on the bus.
     */
    fun focusUser(focus: Boolean) {
        val ownerId = AccountManager.checkUserId()
        viewModelScope.launch {
            showLoading()
            val result = if (focus) RepositoryFactory.communityRepository.focusUser(
                ownerId!!,
                fromUserId!!
            ) else RepositoryFactory.communityRepository.unFocusUser(ownerId!!, fromUserId!!)
            // The loader is hidden before branching, so it clears on success and on error alike.
            hideLoading()
            if (result is Result.Success) {
                focusResult.value = FocusUserResult(fromUserId!!, if (focus) 1 else 0)
                userFocused = focus
                postEvent("FOCUS_USER_SUCCESS_RESULT", focusResult.value)
            } else if (result is Result.Error) {
                showKLToast(result.exception.message)
            }
        }
    }

    /**
     * 1.获取举报的配置
     */
    fun getReportReasonConfig() {
        viewModelScope.launch {
            when (val result = RepositoryFactory.commonRepository.reportReasonList()) {
                is Result.Success -> {
                    // The list is replaced only on success. On error the previous list is kept,
                    // which starts out empty.
                    reportReasonList = result.data as ArrayList<ReportReason>
                }
                is Result.Error -> {
                }
                else -> {}
            }
        }
    }

    fun reportUser(reportId: Int) {
        val ownerId = AccountManager.checkUserId()
        viewModelScope.launch {
            showLoading()
            // A null fromUserId is sent as an empty string.
            val result =
                RepositoryFactory.commonRepository.reportUser(ownerId!!, fromUserId ?: "", reportId)
            hideLoading()
            when (result) {
                is Result.Success -> {
                    // reportResult is only ever set to true. A failure shows a toast instead.
                    reportResult.value = true
                }
                is Result.Error -> {
                    showKLToast(result.exception.message)
                }
                else -> {}
            }
        }
    }

    fun getUserHomeInfo() {
        fromUserId?.let {
            viewModelScope.launch {
                when (val result = RepositoryFactory.communityRepository.userHomePage(it)) {
                    is Result.Success -> {
                        userHomePage.value = result.data
                        // Any non-zero value counts as followed, for example 1 gives true and 0
                        // gives false.
                        userFocused = result.data.isUserFocus != 0
                    }
                    is Result.Error -> {
                        showKLToast(result.exception.message)
                    }
                    else -> {}
                }
            }
        }
        // This request runs apart from the home page request, so the two can finish in either
        // order.
        getLikeAndCollectCount()
    }
    override fun topics(): Array<String> {
        // Copies the parent's topics and appends PET_GO_HOME.
        return super.topics().toMutableList().apply {
            add("PET_GO_HOME")
        }.toTypedArray()
    }

    /**
     * Declared last, so every property above is already set up before getUserHomeInfo posts to the
     * LiveData.
     */
    init {
        if (fromUserId.isNullOrEmpty()) {
            fromUserId = AccountManager.checkUserId()
        }
        // Without pet info JSON, visitedPetInfo keeps no value.
        visitedPetInfoJson?.let {
            println("visitedPetInfoJson:---------$it")
            visitedPetInfo.value = Json.fromJson(it, VisitedPetInfo::class.java)
            // Only a non-null parse result is assigned here.
            Json.fromJson(it, VisitedPetInfo::class.java)?.let { data ->
                visitedPetInfo.value = data
            }
        }
        getUserHomeInfo()
    }
}
