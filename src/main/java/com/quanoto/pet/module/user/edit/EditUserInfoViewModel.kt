/*
 * Backs the profile-editing screen, holding the loaded profile in userInfo and the editable draft
 * in modifyUserInfo, which is seeded from it. On creation it seeds both either from a JSON string
 * in the saved state or from AccountManager after a server refresh, depending on from. The update
 * methods copy single fields into the draft. checkAndUpdate either uploads a pending local avatar
 * to OSS first, writing the returned URL into the draft before saving, or saves directly. A
 * successful save writes the merged profile to AccountManager and then either opens ChatActivity
 * or posts an event and calls finish.
 */
package com.quanoto.pet.module.user.edit

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.quanoto.netlib.oss.util.ObjectKeyGenerator
import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.deps.service.base.Result
import com.quanoto.pet.deps.service.model.request.RequestModifyUserInfo
import com.quanoto.pet.deps.service.model.response.UserInfo
import com.quanoto.pet.deps.service.repository.RepositoryFactory
import com.quanoto.pet.infra.base.ui.KLBaseViewModel
import com.quanoto.pet.infra.base.ui.toast.showToast
import com.quanoto.pet.infra.common.utils.Json
import com.quanoto.pet.infra.event.bus.postEvent
import com.quanoto.pet.third.oss.OssManager
import com.quanoto.pet.third.oss.OssResult
import com.quanoto.pet.ui.module.chat.ChatActivity
import kotlinx.coroutines.launch

class EditUserInfoViewModel(
    savedStateHandle: SavedStateHandle
) : KLBaseViewModel() {

    companion object {
        const val FROM_INIT = 0
        const val FROM_UPDATE = 1
        const val KEY_FROM = "from"
        const val KEY_USER_INFO = "user_info"
    }

    /**
     * When the key is absent this is null, which is not FROM_INIT, so init takes the refresh path
     * and a successful save takes the event-and-finish branch.
     */
    val from: Int? = savedStateHandle[EditUserInfoViewModel.Companion.KEY_FROM] // 0:创建用户信息页面跳转绑定页面进来的 1：其它页面进入的

    /** 上传到 OSS 的个人头像本地路径，点击保存时才上传 */
    var tempAvatarLocalPath: String? = null

    // 注册导航传递过来的 用户信息
    private val userInfoJson: String? =
        savedStateHandle.get<String>(EditUserInfoViewModel.Companion.KEY_USER_INFO)

    // 当前用户信息
    val userInfo = MutableLiveData<UserInfo>()

    // 修改用户信息
    val modifyUserInfo =
        MutableLiveData<RequestModifyUserInfo>()

    // 随机昵称
    val randomNickName = MutableLiveData<String>()

    private var isGeneratingNick = false

    /**
     * Runs after the property initializers above it, so userInfoJson and both LiveData already
     * exist here.
     */
    init {
        if (this.from == EditUserInfoViewModel.Companion.FROM_INIT) {
            // If the JSON is null or empty, only an empty draft is set and userInfo stays unset,
            // so a later save stops at the empty-profile toast.
            if (!this.userInfoJson.isNullOrEmpty()) {
                val userInfo =
                    this.userInfoJson?.let { Json.fromJson(it, UserInfo::class.java) }
                this.initUserInfo(userInfo)
            } else {
                this.modifyUserInfo.value = RequestModifyUserInfo()
            }
        } else {
            this.getLastUserInfo()
        }
    }

    private fun getLastUserInfo() {
        // With no cached account nothing is launched, both LiveData stay empty and every update
        // method does nothing.
        val userInfo = AccountManager.getUserInfo()?.also {
            viewModelScope.launch {
                val result = RepositoryFactory.userRepository.getUserInfo(it.userId)
                if (result is Result.Success) {
                    this@EditUserInfoViewModel.initUserInfo(
                        AccountManager.apply {
                            // apply returns AccountManager itself, so getUserInfo reads back the
                            // cached record after these five server fields have been merged into
                            // it; userId and any other fields keep their cached values.
                            updateLoginUserInfo(
                                it.copy(
                                    userProfileUrl = result.data.profileUrl,
                                    nickName = result.data.nickName,
                                    sex = result.data.sex,
                                    callName = result.data.callName,
                                    introduce = result.data.introduce
                                )
                            )
                        }.getUserInfo()
                    )
                } else {
                    // On a failed fetch the screen still opens with the cached record.
                    this@EditUserInfoViewModel.initUserInfo(
                        AccountManager.getUserInfo()
                    )
                }
            }
        }
    }

    /**
     * A null argument clears userInfo but leaves any existing draft untouched; null profile fields
     * become empty strings or 0 in the draft, while introduce is passed through unchanged.
     */
    internal fun initUserInfo(userInfo: UserInfo?) {
        this.userInfo.value = userInfo
        this.userInfo.value?.let {
            this.modifyUserInfo.value = RequestModifyUserInfo(
                userId = it.userId,
                profileUrl = it.userProfileUrl ?: "",
                nickName = it.nickName ?: "",
                callName = it.callName ?: "",
                sex = it.sex ?: 0,
                introduce = it.introduce,
            )
        }
    }

    fun updateAvatarPath(localPath: String) {
        this.tempAvatarLocalPath = localPath
    }

    /**
     * Each update replaces the draft with a copy, so observers receive a new value; while the
     * draft is null the call has no effect.
     */
    fun updateNickName(nickName: String) {
        this.modifyUserInfo.value = this.modifyUserInfo.value?.copy(nickName = nickName)
    }

    fun updateCallName(callName: String) {
        this.modifyUserInfo.value = this.modifyUserInfo.value?.copy(callName = callName)
    }

    fun updateSex(sex: Int) {
        this.modifyUserInfo.value = this.modifyUserInfo.value?.copy(sex = sex)
    }

    fun updateIntroduce(introduce: String) {
        this.modifyUserInfo.value = this.modifyUserInfo.value?.copy(introduce = introduce)
    }

    private fun uploadAvatarPath() {
        viewModelScope.launch {
            this@EditUserInfoViewModel.tempAvatarLocalPath?.also { path ->
                if (path.isNotEmpty()) {
                    // closeLoading is called here only on Error; modifyUserInfo calls showLoading and
                    // closeLoading again when the upload succeeds.
                    showLoading(
                        message = "上传中..."
                    )
                    // collect suspends this coroutine and handles each OssResult as the upload
                    // flow emits it.
                    OssManager.uploadOthers(
                        path,
                        2,
                        ObjectKeyGenerator.generateAvatarKey("user_avatar")
                    ).collect {
                        when (it) {
                            is OssResult.Loading -> {
                            }

                            is OssResult.Success -> {
                                // The URL is assigned on the current draft object without setting
                                // a new LiveData value, so modifyUserInfo sees it when it reads
                                // the draft but observers are not notified.
                                it.data.attachmentsUrl?.also { url ->
                                    this@EditUserInfoViewModel.modifyUserInfo.value?.profileUrl = url
                                    this@EditUserInfoViewModel.modifyUserInfo()
                                }
                            }

                            is OssResult.Error -> {
                                closeLoading()
                                showKLToast("头像上传失败")
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The null check on userInfo runs before launching, which is what makes the non-null assertion
     * further down hold.
     */
    internal fun modifyUserInfo() {
        if (this.userInfo.value == null) {
            showToast("用户信息为空")
            return
        }
        viewModelScope.launch {
            // With no draft the coroutine ends before any loading indicator is shown.
            val request = this@EditUserInfoViewModel.modifyUserInfo.value ?: return@launch
            showLoading()
            val result = RepositoryFactory.userRepository.modifyUserInfo(request)
            closeLoading()
            if (result is Result.Success) {
                // These fields are read from the current draft, not from the request snapshot
                // taken before the network call.
                val profileUrl = this@EditUserInfoViewModel.modifyUserInfo.value?.profileUrl
                val nickName = this@EditUserInfoViewModel.modifyUserInfo.value?.nickName
                val callName = this@EditUserInfoViewModel.modifyUserInfo.value?.callName
                val sex = this@EditUserInfoViewModel.modifyUserInfo.value?.sex
                val introduce = this@EditUserInfoViewModel.modifyUserInfo.value?.introduce
                val userInfo = this@EditUserInfoViewModel.userInfo.value!!.copy(
                    nickName = nickName,
                    callName = callName,
                    sex = sex,
                    userProfileUrl = profileUrl,
                    introduce = introduce,
                )
                AccountManager.updateLoginUserInfo(userInfo)
                // The first-time path opens the chat screen without posting the update event or
                // calling finish here.
                if (this@EditUserInfoViewModel.from == EditUserInfoViewModel.Companion.FROM_INIT) {
                    this@EditUserInfoViewModel.getActivity()?.let { ChatActivity.startActivity(it) }
                } else {
                    postEvent("UPDATE_USER_INFO")
                    showKLToast("修改成功")
                    finish()
                }
            } else if (result is Result.Error) {
                showKLToast(result.exception.message ?: "完善个人资料失败")
            }
        }
    }

    /**
     * A non-empty pending avatar path routes the save through the upload, whose success handler
     * then calls modifyUserInfo; otherwise the draft is saved as is.
     */
    fun checkAndUpdate() {
        if (!this.tempAvatarLocalPath.isNullOrEmpty()) {
            uploadAvatarPath()
        } else {
            modifyUserInfo()
        }
    }

    /**
     * Returns true when there is nothing loaded to compare against. Example: nickName, callName,
     * sex and introduce all equal and no pending avatar gives false; a pending avatar path alone
     * gives true. profileUrl is not compared.
     */
    fun checkChange(): Boolean {
        if (this.userInfo.value == null) return true
        if (this.userInfo.value?.nickName == this.modifyUserInfo.value?.nickName && this.userInfo.value?.callName == this.modifyUserInfo.value?.callName && this.userInfo.value?.sex == this.modifyUserInfo.value?.sex && this.userInfo.value?.introduce == this.modifyUserInfo.value?.introduce && this.tempAvatarLocalPath.isNullOrEmpty()) {
            return false
        }
        return true
    }

    /**
     * The generated name is only published to randomNickName and is not copied into the draft; the
     * caller must pass it to updateNickName. On failure randomNickName keeps its previous value.
     */
    fun generateNick() {
        viewModelScope.launch {
            this@EditUserInfoViewModel.isGeneratingNick = true
            val result = RepositoryFactory.userRepository.getRandomNickName()
            if (result is Result.Success) {
                this@EditUserInfoViewModel.randomNickName.value = result.data.nickName
                this@EditUserInfoViewModel.isGeneratingNick = false
            } else {
                this@EditUserInfoViewModel.isGeneratingNick = false
            }
        }
    }

}
