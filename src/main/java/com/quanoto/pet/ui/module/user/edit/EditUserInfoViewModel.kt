/*
 * Holds a draft RequestModifyUserInfo, seeded from either the JSON extra or AccountManager, which
 * the screen edits through the update methods. checkAndUpdate chooses the submit path: with a
 * pending local avatar it uploads to OSS first, writes the returned URL into the draft and then
 * calls modifyUserInfo; otherwise it submits directly. On success the cached account info is
 * replaced, and the screen either opens chat (from == 0) or posts an update event and finishes.
 */
package com.quanoto.pet.ui.module.user.edit

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import com.quanoto.netlib.oss.OssResult
import com.quanoto.netlib.oss.util.ObjectKeyGenerator
import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.deps.service.base.Result
import com.quanoto.pet.deps.service.model.request.RequestModifyUserInfo
import com.quanoto.pet.deps.service.model.response.UserInfo
import com.quanoto.pet.deps.service.repository.UserRepository
import com.quanoto.pet.infra.base.ui.KLBaseViewModel
import com.quanoto.pet.infra.base.ui.toast.showToast
import com.quanoto.pet.infra.common.utils.Json
import com.quanoto.pet.infra.event.bus.postEvent
import com.quanoto.pet.third.oss.OssManager
import com.quanoto.pet.third.oss.OssUploadResult
import com.quanoto.pet.ui.module.chat.ChatActivity

import kotlinx.coroutines.launch

class EditUserInfoViewModel(savedStateHandle: SavedStateHandle) : KLBaseViewModel() {
    //修改资料来源 0 为完善资料
    val from = savedStateHandle.get<Int>(KEY_FROM)
    //用户信息
    private val userInfoJson = savedStateHandle.get<String>(KEY_USER_INFO)
    /**
     * Baseline profile: checkChange compares the draft against it, and modifyUserInfo copies the
     * draft onto it, so a submit requires it to be non-null.
     */
    val userInfo = MutableLiveData<UserInfo>()
    //修改参数
    val modifyUserInfo = MutableLiveData<RequestModifyUserInfo>()
    // 随机昵称
    val randomNickName = MutableLiveData<String>()
    //当前头像
    var tempAvatarLocalPath: String? = null

    private var isGeneratingNick = false

    init {
        // Only from == 0 reads the JSON extra; any other value, including a missing one, loads the
        // logged-in user from AccountManager.
        if (from == 0) {
            // With no JSON, the draft is an empty request and userInfo stays null, so
            // modifyUserInfo stops at its toast and checkChange reports a change.
            if (userInfoJson.isNullOrEmpty()) {
                modifyUserInfo.value = RequestModifyUserInfo()
            } else {
                userInfo.value = Json.fromJson(userInfoJson, UserInfo::class.java)
                userInfo.value?.let {
                    // Null server fields are normalised: the URL and nickname become "" and sex
                    // becomes 0, while introduce is kept as is. For example, sex null gives a
                    // draft sex of 0.
                    modifyUserInfo.value = RequestModifyUserInfo(
                        userId = it.userId,
                        profileUrl = it.userProfileUrl.orEmpty(),
                        nickName = it.nickName.orEmpty(),
                        sex = it.sex ?: 0,
                        introduce = it.introduce
                    )
                }
            }
        } else {
            userInfo.value = AccountManager.getUserInfo()
            userInfo.value?.let {
                modifyUserInfo.value = RequestModifyUserInfo(
                    userId = it.userId,
                    profileUrl = it.userProfileUrl.orEmpty(),
                    nickName = it.nickName.orEmpty(),
                    sex = it.sex ?: 0,
                    introduce = it.introduce
                )
            }
        }
    }

    fun updateNickName(nickName: String) {
        // Each update assigns a fresh copy so observers see a new value; while the draft is null,
        // the update leaves it null.
        modifyUserInfo.value = modifyUserInfo.value?.copy(nickName = nickName)
    }

    fun updateAvatarPath(localPath: String) {
        // The avatar is only remembered here; the upload happens in checkAndUpdate.
        tempAvatarLocalPath = localPath
    }

    fun updateSex(sex: Int) {
        modifyUserInfo.value = modifyUserInfo.value?.copy(sex = sex)
    }

    fun updateIntroduce(introduce: String) {
        modifyUserInfo.value = modifyUserInfo.value?.copy(introduce = introduce)
    }

    fun checkAndUpdate() {
        if (tempAvatarLocalPath.isNullOrEmpty()) {
            modifyUserInfo()
        } else {
            // 需要先上传头像 然后再修改资料
            uploadAvatarPath()
        }
    }

    /**
     * Returns true when anything differs. The draft holds normalised values, so a baseline
     * nickName of null against a draft "" counts as changed. The profile URL is not compared; a
     * pending local avatar counts as a change.
     */
    fun checkChange(): Boolean {
        val info = userInfo.value ?: return true
        return !(info.nickName == modifyUserInfo.value?.nickName
                && info.sex == modifyUserInfo.value?.sex
                && info.introduce == modifyUserInfo.value?.introduce
                && tempAvatarLocalPath.isNullOrEmpty())
    }

    fun generateNick() {
        viewModelScope.launch {
            isGeneratingNick = true
            val result = UserRepository().getRandomNickName()
            if (result is Result.Success) {
                // Only a Success result is applied; the nickname is read from the "nickName" key
                // of the returned map.
                randomNickName.value = result.data["nickName"]
            }
            isGeneratingNick = false
        }
    }

    fun modifyUserInfo() {
        // Checked before launching, so the later copy onto the baseline has a value to start from.
        if (userInfo.value == null) {
            showToast("用户信息为空")
            return
        }
        viewModelScope.launch {
            // The draft is checked before showLoading, so a missing draft never opens the loading
            // indicator.
            val info = modifyUserInfo.value ?: return@launch
            showLoading()
            val result = UserRepository().modifyUserInfo(info)
            closeLoading()
            if (result is Result.Success) {
                // Copies the draft onto the baseline, keeping every other UserInfo field
                // unchanged.
                val updateInfo = userInfo.value!!.copy(
                    nickName = modifyUserInfo.value?.nickName,
                    sex = modifyUserInfo.value?.sex,
                    userProfileUrl = modifyUserInfo.value?.profileUrl,
                    introduce = modifyUserInfo.value?.introduce
                )
                // The cached account is updated before navigating, so the following screens read
                // the new values.
                AccountManager.updateLoginUserInfo(updateInfo)
                // Profile completion continues to chat without finishing; an edit broadcasts
                // "UPDATE_USER_INFO" and closes the screen.
                if (from == 0) {
                    activity?.let {
                        ChatActivity.startActivity(it)
                    }
                } else {
                    postEvent("UPDATE_USER_INFO")
                    showKLToast("修改成功")
                    finish()
                }
            } else if (result is Result.Error) {
                // Falls back to a generic failure text when the exception has no message.
                showKLToast(result.exception.message ?: "完善个人资料失败")
            }
        }
    }

    private fun uploadAvatarPath() {
        viewModelScope.launch {
            // Re-checked inside the coroutine because the path is a mutable var.
            if (tempAvatarLocalPath.isNullOrEmpty()) return@launch
            showLoading("上传中...")
            // Collects the upload's result flow; Loading emissions are ignored.
            OssManager.uploadOthers(
                localPath = tempAvatarLocalPath!!,
                type = 2,
                objectKey = ObjectKeyGenerator.generateAvatarKey("user_avatar")
            ).collect { result ->
                when (result) {
                    is OssResult.Loading -> {
                    }

                    is OssResult.Success<OssUploadResult> -> {
                        // Upload errors and a missing URL close the loading and show a message, and
                        // the profile is not submitted.
                        result.data.attachmentsUrl?.let {
                            // Sets profileUrl on the current draft object in place, so the
                            // following modifyUserInfo sends it and copies it into userProfileUrl.
                            modifyUserInfo.value?.profileUrl = it
                            modifyUserInfo()
                        } ?: run {
                            closeLoading()
                            showKLToast("头像上传失败")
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

    companion object {
        /**
         * Both keys are shared with EditUserInfoActivity.start, which writes the extras that
         * SavedStateHandle exposes here.
         */
        const val KEY_USER_INFO = "user_info"
        const val KEY_FROM = "from"
    }

}
