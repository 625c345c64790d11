/*
 * Collects the form for a temporary pet profile and creates it on the server. The screen writes
 * each field through the update methods. uploadPetPic then picks the avatar URL: it either uploads
 * the locally chosen image to OSS and uses the returned URL, or uses the category's profile image.
 * It passes that URL to savePetTemp, which builds a PetInfo for the current user and sends it to
 * the pet repository. On success it broadcasts the pet and opens the chat screen.
 */
package com.quanoto.pet.module.pet.temp

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quanoto.netlib.oss.util.ObjectKeyGenerator
import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.deps.service.base.Result
import com.quanoto.pet.deps.service.model.response.PetCategory
import com.quanoto.pet.deps.service.model.response.PetInfo
import com.quanoto.pet.deps.service.repository.RepositoryFactory
import com.quanoto.pet.infra.base.ui.KLBaseViewModel
import com.quanoto.pet.infra.event.bus.postEvent
import com.quanoto.pet.third.oss.OssManager
import com.quanoto.pet.third.oss.OssResult
import com.quanoto.pet.ui.module.chat.ChatActivity
import kotlinx.coroutines.launch

class AddPetTempViewModel: KLBaseViewModel() {
    var petName: String? = null
    val petType = MutableLiveData<Int>()
    val petSex = MutableLiveData<Int>()
    val petCategory = MutableLiveData<PetCategory>()
    var petImgPath: String? = null
    var petAvatarUrl:String? = null

    /**
     * Default type 1 and sex 2; savePetTemp falls back to the same values.
     */
    init {
        petType.value = 1
        petSex.value = 2
    }
    fun uploadPetPic() {
        viewModelScope.launch {
            // A locally picked image takes precedence over the category avatar. With neither set,
            // the call returns without saving or any message.
            when {
                petImgPath.isNullOrEmpty() -> {
                    if (!petAvatarUrl.isNullOrEmpty()) {
                        savePetTemp(petAvatarUrl!!)
                    }
                }
                else -> {
                    showLoading("上传中...")
                    OssManager.uploadOthers(filePath = petImgPath!!,
                        type = 2,
                        objectKey = ObjectKeyGenerator.generatePetKey()).collect {
                        // closeLoading runs on every emission, Loading included. Only a Success
                        // that carries an attachmentsUrl leads to saving; a null URL ends
                        // silently.
                        closeLoading()
                        when (it) {
                            is OssResult.Loading -> {}
                            is OssResult.Success -> {
                                it.data.attachmentsUrl?.let { url ->
                                    savePetTemp(url)
                                }
                            }
                            is OssResult.Error -> { showKLToast((it.exception.message) ?: "上传失败") }
                        }
                    }
                }
            }
        }
    }

    private fun savePetTemp(avatarUrl:String){
        // checkUserId must return a non-null id, or the !! below throws.
        val userId = AccountManager.checkUserId()
        viewModelScope.launch {
            val pet = PetInfo(userId = userId!!,
                categoryId = petCategory.value?.categoryId,
                petName = petName?:"",
                petType = petType.value?:1,
                petSex = petSex.value?:2,
                petProfileUrl = avatarUrl)

            showLoading("创建中...")
            val result = RepositoryFactory.petRepository.createTempPet(pet)
            closeLoading()
            when (result) {
                is Result.Success -> {
                    // The server-assigned id is written into the same PetInfo before it is posted.
                    // Receivers of SWITCH_CONVERSATION_PET therefore get the created pet with its
                    // id. Then the chat screen opens and this activity finishes.
                    pet.petId = result.data.petId
                    postEvent("SWITCH_CONVERSATION_PET", pet)
                    getActivity()?.apply {
                        ChatActivity.startActivity(this)
                        finish()
                    }
                }
                is Result.Error -> {
                    showKLToast(result.exception.message ?: "创建失败")
                }
                else -> {}
            }
        }
    }

    fun updateType(type: Int) {
        petType.value = type
        // Changing the type clears the selected category.
        updateCategory(null)
    }

    fun updateSex(sex:Int ) {
        petSex.value = sex
    }

    fun updateCategory(category: PetCategory?) {
        petCategory.value = category
        if (category != null) {
            // The chosen category's profile image becomes the avatar that uploadPetPic uses when
            // no local image is set.
            petAvatarUrl = category.categoryProfile
        }
    }

    fun updatePetName(petName: String) {
        this.petName = petName
    }

    fun updatePetAvatarPath(path: String?) {
        petImgPath = path
    }

}
