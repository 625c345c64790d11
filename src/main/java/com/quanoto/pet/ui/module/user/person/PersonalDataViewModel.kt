/*
 * Holds the state of a personal-data edit screen in three StateFlows: the loaded user, an editable
 * form copy of its fields, and UI flags. initUserData must run first: it picks the user, seeds the
 * form from it and fetches a fresh introduce from the server. Edits change only the form, and
 * hasDataChanged compares the form against the user. updateUserInfo sends the form and, on
 * success, writes it back into the user and AccountManager. Avatar upload and nickname generation
 * run in viewModelScope and report progress through the UI flags.
 */
package com.quanoto.pet.ui.module.user.person

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.quanoto.netlib.CustomNetResult
import com.quanoto.pet.third.oss.OssResult
import com.quanoto.netlib.oss.util.ObjectKeyGenerator
import com.quanoto.pet.bean.user.UpdateUserReq
import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.deps.service.model.response.UserInfo
import com.quanoto.pet.infra.common.kts.toJson
import com.quanoto.pet.third.oss.OssManager
import com.quanoto.pet.ui.module.account.UserRepository

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PersonalDataViewModel : ViewModel() {

    /**
     * Serves every network call here: the user fetch, the random nickname and the profile update.
     */
    private val loginRepository = UserRepository()

    private val _uiState = MutableStateFlow(PersonalDataUiState())
    val uiState: StateFlow<PersonalDataUiState> = _uiState.asStateFlow()

    /**
     * The baseline for change detection and the source of userId. It stays null until initUserData
     * supplies a user.
     */
    private val _user = MutableStateFlow<UserInfo?>(null)
    val user: StateFlow<UserInfo?> = _user.asStateFlow()

    // 表单数据
    private val _formData = MutableStateFlow(PersonalFormData())
    val formData: StateFlow<PersonalFormData> = _formData.asStateFlow()

    /**
     * 初始化用户数据
     */
    fun initUserData(mode: Int, userInfo: UserInfo? = null) {
        // Mode 0 takes the caller's userInfo, which may be null. Any other mode ignores that
        // argument and reads the logged-in account.
        val userInfoData = if (mode != 0) {
            AccountManager.getUserInfo()
        } else {
            userInfo
        }
        println("ChatAc: initUserData------- ${userInfoData?.toJson()}")
        _user.value = userInfoData;
        // The buttons match the mode: mode 0 shows the init buttons and mode 1 the modify buttons.
        _uiState.value = _uiState.value.copy(
            fromInit = mode,
            showInitButtons = mode == 0,
            showModifyButtons = mode == 1,
        )
        // With no user, the form keeps its earlier values and no fetch runs. A missing sex becomes
        // 2, matching the PersonalFormData default.
        if (userInfoData != null) {
            _formData.value = _formData.value.copy(
                nickName = userInfoData.nickName ?: "",
                sex = userInfoData.sex ?: 2,
                introduce = userInfoData.introduce ?: "",
                avatarUrl = userInfoData.userProfileUrl ?: ""
            )
            // The fetch refreshes only the introduce of the user, not the form.
            getUserInfo(userInfoData.userId)
        }
    }

    /**
     * 获取用户信息
     */
    fun getUserInfo(userId: String) {
        viewModelScope.launch {
            when (val result =
                loginRepository.getUserInfo(UpdateUserReq(userId = userId))) {
                is CustomNetResult.Success -> {
                    // _user is read when the response arrives, so a null user stays null. Since
                    // only _user changes, a server introduce that differs from the form makes
                    // hasDataChanged report a change. Errors are ignored.
                    val userDataNow = _user.value;
                    _user.value = userDataNow?.copy(introduce = result.data.introduce)
                }

                is CustomNetResult.Error -> {
                }
                else -> {}
            }
        }
    }

    /**
     * 更新昵称
     */
    fun updateNickName(nickName: String?) {
        // A null nickname is stored as "" so the form never holds null.
        _formData.value = _formData.value.copy(nickName = nickName.orEmpty())
    }

    /**
     * 更新性别
     */
    fun updateSex(sex: Int) {
        _formData.value = _formData.value.copy(sex = sex)
    }

    /**
     * 更新简介
     */
    fun updateIntroduce(introduce: String?) {
        _formData.value = _formData.value.copy(introduce = introduce.orEmpty())
    }

    /**
     * 更新头像URL
     */
    private fun updateAvatarUrl(avatarUrl: String) {
        _formData.value = _formData.value.copy(avatarUrl = avatarUrl)
    }

    /**
     * 生成随机昵称
     */
    fun generateNick() {
        // The flag is set inside the coroutine, so it turns on only once the launch starts
        // running.
        viewModelScope.launch {
            // isGeneratingNick is cleared on both success and error, because the reset comes after the
            // when block.
            _uiState.value = _uiState.value.copy(isGeneratingNick = true)

            when (val result = loginRepository.generateRandomNickName()) {
                is CustomNetResult.Success -> {
                    updateNickName(result.data.nickName)
                }

                is CustomNetResult.Error -> {
                }
                else -> {}
            }

            _uiState.value = _uiState.value.copy(isGeneratingNick = false)
        }
    }

    /**
     * 检查是否有数据变化
     */
    fun hasDataChanged(): Boolean {
        val originalUser = _user.value
        val currentForm = _formData.value

        // With no user loaded this reports no change. A missing stored introduce compares as "".
        return originalUser?.let {
            !(it.nickName == currentForm.nickName &&
                    it.sex == currentForm.sex &&
                    it.userProfileUrl == currentForm.avatarUrl &&
                    (it.introduce ?: "") == currentForm.introduce)
        } ?: false
    }

    /**
     * 更新用户信息
     */
    fun updateUserInfo(onResult: (UpdateResult) -> Unit) {
        // Both values are captured before the coroutine starts. Edits made while the request is in
        // flight are neither sent nor saved.
        val originalUser = _user.value
        val formData = _formData.value
        println("ChatAc: updateUserInfo------- ${originalUser?.toJson()}")
        if (originalUser == null) {
            onResult(UpdateResult.Error("用户数据为空"))
            return
        }

        viewModelScope.launch {
            // isUpdating is cleared straight after the request, before the result is handled, so
            // it resets for every result type.
            _uiState.value = _uiState.value.copy(isUpdating = true)
            // 构建更新请求
            val req = UpdateUserReq(
                userId = originalUser.userId,
                profileUrl = formData.avatarUrl,
                nickName = formData.nickName,
                sex = formData.sex,
                introduce = formData.introduce.takeIf { it.isNotEmpty() }
            )

            // An empty introduce goes out as null, but the local copy below keeps it as "".
            val requestResult = loginRepository.modifyUserInfo(req)
            _uiState.value = _uiState.value.copy(isUpdating = false)
            when (requestResult) {
                is CustomNetResult.Success -> {
                    // 更新本地缓存用户信息
                    val updatedUser = originalUser.copy(
                        nickName = formData.nickName,
                        sex = formData.sex,
                        userProfileUrl = formData.avatarUrl,
                        introduce = formData.introduce
                    )
                    _user.value = updatedUser
                    println("ChatAc: updateUserInfo2------- ${updatedUser.toJson()}")
                    // Saving to the account store means a later initUserData in a mode other than
                    // 0 starts from these edits.
                    AccountManager.updateLoginUserInfo(updatedUser)
                    onResult(UpdateResult.Success(updatedUser))
                }

                is CustomNetResult.Error -> {
                    // The generic message is used when the exception carries no message.
                    onResult(UpdateResult.Error(requestResult.exception.message ?: "更新失败"))
                }

                else -> {
                    onResult(UpdateResult.Error("未知错误"))
                }
            }
        }
    }

    /**
     * 用户头像上传
     */
    fun uploadUserAvatar(filePath: String) {
        // An empty path returns at once, with no flag or form change.
        if (filePath.isEmpty()) return

        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(
                isUploadingAvatar = true
            )

            // The local path is shown straight away. On error the previous avatar URL is restored.
            val previousAvatarUrl = _formData.value.avatarUrl
            updateAvatarUrl(filePath)


            // collect suspends until the upload flow completes. Loading emissions are ignored.
            OssManager.uploadOthers(
                filePath = filePath,
                type = 2,
                objectKey = ObjectKeyGenerator.generateAvatarKey("user_avatar")
            ).collect { result ->
                when (result) {
                    is OssResult.Success -> {
                        // If the upload succeeds without a URL, the form keeps the local file
                        // path, but the uploading flag is still cleared.
                        result.data.attachmentsUrl?.let { url ->
                            updateAvatarUrl(url)
                        }
                        _uiState.value = _uiState.value.copy(
                            isUploadingAvatar = false
                        )
                    }

                    is OssResult.Error -> {
                        // This restores the URL captured before the local preview replaced it.
                        updateAvatarUrl(previousAvatarUrl)
                        _uiState.value = _uiState.value.copy(
                            isUploadingAvatar = false,
                            error = "头像上传失败"
                        )
                    }

                    is OssResult.Loading -> {}
                }
            }
        }
    }

    /**
     * 清除错误信息
     */
    fun clearError() {
        // Only error is reset. The other UI flags keep their values.
        _uiState.value = _uiState.value.copy(error = null)
    }

}
