/*
 * Holds a pet profile being edited and sends it on, uploading a locally chosen image first when
 * one exists. The profile is seeded once from PetTempCache. The update methods then swap in
 * modified copies. checkLocalImgPath is the entry point. Without a local image, it either hands
 * the pet to LoginByVerCodeActivity (create flow) or calls improvePetInfo directly. With one,
 * uploadPetPic uploads it, stores the returned URL in petProfileUrl, and then takes the same
 * branch. improvePetInfo builds the request from petInfo plus the current account's userId; on
 * success it opens EditUserInfoActivity and finishes.
 */
package com.quanoto.pet.module.pet.improve

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quanoto.netlib.oss.util.ObjectKeyGenerator
import com.quanoto.pet.cache.PetTempCache
import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.deps.service.base.Result
import com.quanoto.pet.deps.service.model.request.RequestImprovePetInfo
import com.quanoto.pet.deps.service.model.response.PetInfo
import com.quanoto.pet.deps.service.repository.RepositoryFactory
import com.quanoto.pet.infra.base.ui.KLBaseViewModel
import com.quanoto.pet.infra.base.ui.toast.showToast
import com.quanoto.pet.infra.common.utils.TimeUtils
import com.quanoto.pet.infra.common.utils.runOnMainThread
import com.quanoto.pet.module.account.login.LoginByVerCodeActivity
import com.quanoto.pet.module.user.edit.EditUserInfoActivity
import com.quanoto.pet.third.oss.OssManager
import com.quanoto.pet.third.oss.OssResult
import com.quanoto.pet.third.oss.OssUploadResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ImprovePetInfoViewModel : KLBaseViewModel() {

    /**
     * Null when the cache held no pet, and then every updater below leaves it null, because
     * `?.copy` yields null.
     */
    val petInfo = MutableLiveData<PetInfo?>()
    /**
     * Kept outside petInfo because it is a device path; only the uploaded URL is written into
     * petProfileUrl.
     */
    var petImgPath: String? = null
    var petType: Int = 1
    /**
     * Defaults to now; init overwrites it with the cached birthday parsed as YMD_PATTERN.
     */
    var lastSelectedBirthTime: Long = System.currentTimeMillis()

    init {
        petInfo.value = PetTempCache.tempPetInfo.value
        petInfo.value?.apply {
            // The label is needed because inside apply the bare name petType resolves to the
            // PetInfo property, not this field.
            this@ImprovePetInfoViewModel.petType = this.petType
            this.petBirthday?.let {
                lastSelectedBirthTime = TimeUtils.string2Millis(it, TimeUtils.YMD_PATTERN)
            }
        }
    }

    /**
     * 更新宠物名称
     */
    fun updatePetName(petName: String) {
        // Assigning a new copy, rather than mutating, is what makes LiveData observers see the
        // change.
        petInfo.value = petInfo.value?.copy(petName = petName)
    }

    /**
     * 更新宠物头像本地路径
     */
    fun updatePetAvatarPath(localPath: String) {
        this.petImgPath = localPath
    }

    /**
     * 更新生日
     */
    fun updateBirthday(birthday: String) {
        petInfo.value = petInfo.value?.copy(petBirthday = birthday)
    }

    /**
     * 更新品种
     *
     * @param categoryId 品种ID
     * @param categoryName 品种名称
     */
    fun updateCategory(categoryId: Int, categoryName: String) {
        petInfo.value = petInfo.value?.copy(categoryId = categoryId, categoryName = categoryName)

    }

    private fun toRequestImprovePetInfo(petInfo: PetInfo): RequestImprovePetInfo {
        // May be null when no account is loaded; it is passed into the request unchanged.
        val userId = AccountManager.userInfo?.userId
        return with(petInfo) {
            RequestImprovePetInfo(
                userId,
                petProfileUrl,
                petName,
                petBirthday,
                categoryId,
                petType,
                petSex,
                categoryName,
            )
        }
    }

    private fun uploadPetPic(isCreateFlow: Boolean = false) {
        viewModelScope.launch {
            val imgPath = petImgPath
            // Returns before any loading UI is shown, so a missing path makes this call a no-op.
            if (imgPath.isNullOrEmpty()) return@launch
            showLoading(message = "上传中...")
            val fileOssPath = ObjectKeyGenerator.generatePetKey()
            // 发起上传请求
            OssManager
                .uploadOthers(imgPath, 2, fileOssPath)
                .collect(object : FlowCollector<OssResult<OssUploadResult>> {
                    override suspend fun emit(value: OssResult<OssUploadResult>) {
                        // Loading is closed on every emission, including Loading, which otherwise
                        // does nothing; Error shows a toast and leaves the user on the screen.
                        closeLoading()
                        when (value) {
                            is OssResult.Error -> {
                                runOnMainThread {
                                    showToast("上传失败")
                                }
                            }
                            is OssResult.Loading -> {}
                            is OssResult.Success -> {
                                // This return leaves emit, so a success without a URL changes
                                // nothing and triggers no navigation.
                                value.data.attachmentsUrl ?: return
                                petInfo.value =
                                    petInfo.value?.copy(petProfileUrl = value.data.attachmentsUrl)
                                // The create flow forwards the pet, now carrying the uploaded URL,
                                // to the login screen instead of submitting it.
                                if (isCreateFlow) {
                                    getActivity()?.let {
                                        LoginByVerCodeActivity.start(it, petInfo.value)
                                    }
                                } else {
                                    improvePetInfo()
                                }

                            }
                        }
                    }

                })

        }
    }

    private fun improvePetInfo() {
        viewModelScope.launch {
            // Shadows the LiveData field with a snapshot, so later edits during the request do not
            // affect this submission.
            val petInfo = petInfo.value ?: return@launch
            showLoading()
            val result = with(RepositoryFactory) {
                userRepository.improvePet(toRequestImprovePetInfo(petInfo))
            }
            // Closed before branching so that both success and error dismiss the loading UI.
            closeLoading()
            when (result) {
                is Result.Success -> {
                    getActivity()?.let {
                        EditUserInfoActivity.start(it, userInfo = result.data)
                    }
                    // Called after starting EditUserInfoActivity so the new screen replaces this
                    // one.
                    finish()
                }

                is Result.Error -> {
                    runOnMainThread {
                        showToast(result.exception.message ?: "完善宠物资料失败")
                    }
                }
                else -> {}
            }
        }
    }

    fun checkLocalImgPath(isCreateFlow: Boolean = false) {
        if (petImgPath.isNullOrEmpty()) {
            // When the create flow has a null petInfo, control falls to improvePetInfo, which
            // returns immediately on null, so nothing happens.
            if (isCreateFlow && petInfo.value != null) {
                getActivity()?.let {
                    LoginByVerCodeActivity.start(it, petInfo.value)
                }
            } else {
                improvePetInfo()
            }
            return
        }
        // Navigation or submission continues inside the upload's Success branch.
        uploadPetPic(isCreateFlow)
    }
}
