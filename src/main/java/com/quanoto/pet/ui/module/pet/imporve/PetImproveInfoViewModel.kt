/*
 * Keeps the pet profile being edited and submits it to the server. The editable PetInfo lives in
 * PetTempCache rather than in this view model, so updatePetInfo, uploadPetPic and improvePetInfo
 * all write into that shared flow. A local picture path is stored first with updateImagePath, and
 * uploadPetPic then uploads it and puts the returned URL into the profile. improvePetInfo sends
 * the current info and publishes the server reply through createPetResult.
 */
package com.quanoto.pet.ui.module.pet.imporve

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quanoto.baselib.Logger
import com.quanoto.netlib.CustomNetResult
import com.quanoto.pet.third.oss.OssResult
import com.quanoto.netlib.oss.util.ObjectKeyGenerator
import com.quanoto.pet.cache.PetTempCache
import com.quanoto.pet.deps.service.model.response.PetInfo
import com.quanoto.pet.deps.service.model.response.UserInfo
import com.quanoto.pet.third.oss.OssManager
import com.quanoto.pet.ui.module.account.UserRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class PetImproveInfoViewModel : ViewModel() {
    // 编辑动物初始信息
    val _petInfo = PetTempCache.tempPetInfo
    /**
     * Read-only view of the same cached flow.
     */
    val petInfo: StateFlow<PetInfo?>
        get() = _petInfo

    /**
     * Stays null until a submit succeeds, because failed results are never stored here.
     */
    private val _createPetResult = MutableStateFlow<CustomNetResult<UserInfo>?>(null)
    val createPetResult: StateFlow<CustomNetResult<UserInfo>?>
        get() = _createPetResult

    // 本机文件路径，用于上传头像
    var petImgPath: String? = null


    fun improvePetInfo() {
        viewModelScope.launch {
            val userRepository = UserRepository()
            //  先更新宠物信息
            _petInfo.value?.let {
                // 更新宠物信息
                Logger.debug("pet info  $it", "PetDataViewModel")
                // If the cached info is null, nothing is sent and no result is published.
                val result = userRepository.improvePet(it)
                if (result is CustomNetResult.Success) {
                    // The server response replaces the edited info, and toPetInfo resets category
                    // and birthday to null, so isPetInfoValid on the result is false until
                    // they are set again.
                    _petInfo.value = result.data.toPetInfo()
                    _createPetResult.value = result
                }
            }


        }
    }

    /**
     * Blank strings count as missing for the URL, name and birthday, but the category fields are
     * only checked for null, so an empty category name passes.
     */
    fun isPetInfoValid(info: PetInfo): Boolean {
        return !info.petProfileUrl.isNullOrBlank() && !info.petName.isNullOrBlank() && !info.petBirthday.isNullOrBlank()
                && info.categoryName != null && info.categoryId != null
    }

    // 转换用户信息
    fun UserInfo.toPetInfo(): PetInfo {
        // A missing nickname or pet id becomes an empty string and a missing sex becomes 0, while
        // neuter is always set to 1.
        return PetInfo(
            petName = nickName ?: "",
            petId = petId ?: "",
            categoryId = null,
            categoryName = null,
            petSex = sex ?: 0,
            petBirthday = null,
            petProfileUrl = petProfileUrl,
            neuter = 1
        )
    }

    fun updateImagePath(petImgPath: String) {
        this.petImgPath = petImgPath
    }

    fun updatePetInfo(update: (PetInfo) -> PetInfo) {
        // When the cache holds null, update is not called and the value stays null.
        _petInfo.value = _petInfo.value?.let { update(it) }
    }

    fun uploadPetPic() {
        viewModelScope.launch {
            // The path is read once, so the check and the upload use the same value.
            val path = petImgPath
            if (!path.isNullOrEmpty()) {
                OssManager.uploadOthers(
                    path,
                    2,
                    ObjectKeyGenerator.generatePetKey()
                ).collect {
                    when (it) {
                        is OssResult.Error -> {

                        }

                        is OssResult.Loading -> {

                        }

                        is OssResult.Success -> {
                            val attachmentsUrl = it.data.attachmentsUrl
                            // A success without a URL leaves the profile unchanged, and a null
                            // cached profile stays null.
                            if (attachmentsUrl != null) {
                                // 更新宠物信息
                                _petInfo.value =
                                    _petInfo.value?.copy(petProfileUrl = attachmentsUrl)
                            }

                        }
                    }

                }
            }

        }
    }
}
