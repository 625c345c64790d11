/*
 * Keeps an editable copy of one pet record for an edit screen and exposes it through uiState. Each
 * update method swaps in a new PetInfoUiState built by copy with one field changed, so every edit
 * reaches collectors as a fresh value. updateAvatar shows a picked image at once, then
 * uploadPetPic replaces it with the uploaded URL or puts the previous one back. savePetInfo sends
 * the current record to PetRepository to create or update it, reports progress through saveState,
 * and after an update posts an event carrying the saved record.
 */
package com.quanoto.pet.ui.module.pet.edit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quanoto.netlib.CustomNetResult
import com.quanoto.pet.third.oss.OssResult
import com.quanoto.netlib.oss.util.ObjectKeyGenerator
import com.quanoto.pet.bean.login.ValidResp
import com.quanoto.pet.deps.service.model.response.PetCategory
import com.quanoto.pet.deps.service.model.response.PetInfo
import com.quanoto.pet.deps.service.model.response.PetTag
import com.quanoto.pet.infra.base.ui.toast.showToast
import com.quanoto.pet.infra.event.bus.postEvent
import com.quanoto.pet.third.oss.OssManager
import com.quanoto.pet.ui.module.pet.PetRepository
import com.quanoto.pet.util.KLTimeHelp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PetDataEditViewModel: ViewModel(){
    /**
     * Declared var, so another repository can be assigned; savePetInfo reads this property each
     * time it runs.
     */
    var petRepository = PetRepository()

    /**
     * Idle is the starting value, savePetInfo sets Loading, and each save ends in Success or
     * Error; the out variance with Nothing lets every case fit SaveState<Unit>.
     */
    sealed class SaveState<out T> {
        object Idle : SaveState<Nothing>()
        object Loading : SaveState<Nothing>()
        data class Success(val message: String = "保存成功") : SaveState<Nothing>()
        data class Error(val exception: Exception? = null,
                         val message: String = "保存失败") : SaveState<Nothing>()
    }

    /**
     * Every method here replaces the whole state through copy instead of assigning currentPetInfo
     * in place, because MutableStateFlow emits only when the new value differs from the old one.
     */
    data class PetInfoUiState(
        var currentPetInfo: PetInfo = PetInfo()
    )

    private val _pet = MutableStateFlow<PetInfo?>(null)
    val pet: StateFlow<PetInfo?> = _pet.asStateFlow()

    // UI状态 - 使用独立的数据类
     val _uiState = MutableStateFlow(PetInfoUiState())
    val uiState: StateFlow<PetInfoUiState> = _uiState.asStateFlow()

    // 保存单个字段的方法
    fun updateAvatar(imagePath: String) {
        val currentState = _uiState.value
        /**
         * Captured before the overwrite so the upload error branch can restore it; it may be null
         * when the pet had no picture.
         */
        val previousUrl = currentState.currentPetInfo.petProfileUrl
        val petInfo = currentState.currentPetInfo.copy(petProfileUrl = imagePath)
        _uiState.value = currentState.copy(
            currentPetInfo = petInfo
        )
        /**
         * The local path is stored first so the new image shows at once; if the upload succeeds,
         * the upload callback replaces petProfileUrl with the returned URL. On upload error the
         * previous URL is put back.
         */
        uploadPetPic(imagePath, previousUrl)
    }

    fun updateNick(nick: String) {
        val currentState = _uiState.value
        _uiState.value = currentState.copy(
            currentPetInfo = currentState.currentPetInfo.copy(petName = nick)
        )
    }

    fun updateId(id: String) {
        val currentState = _uiState.value
        _uiState.value = currentState.copy(
            currentPetInfo = currentState.currentPetInfo.copy(petId = id)
        )
    }

    fun updateType(type: Int) {
        val currentState = _uiState.value
        _uiState.value = currentState.copy(
            currentPetInfo = currentState.currentPetInfo.copy(petType = type)
        )
        // 类型变化时清空品种和特征
        if (currentState.currentPetInfo.petType != type){
            // These calls read _uiState.value afresh, so they build on the state that already
            // holds the new type.
            updateBread(null)
            updatePetFeatures(null)
        }

    }

    fun updateBread(category: PetCategory?) {
        val currentState = _uiState.value

        // Id and name are always set or cleared together, so they cannot point at different
        // categories.
        if (category != null) {
            _uiState.value = currentState.copy(
                currentPetInfo = currentState.currentPetInfo.copy(
                    categoryId = category.categoryId, categoryName = category.categoryName
                )
            )
        }else {
            _uiState.value = currentState.copy(
                currentPetInfo = currentState.currentPetInfo.copy(
                    categoryId = null, categoryName = null
                )
            )
        }
    }

    fun updateGender(gender: Int) {
        val currentState = _uiState.value
        _uiState.value = currentState.copy(
            currentPetInfo = currentState.currentPetInfo.copy(petSex = gender)
        )
    }

    fun updatePetFeatures(petTags: List<PetTag>?) {
        val currentState = _uiState.value
        _uiState.value = currentState.copy(
            currentPetInfo = currentState.currentPetInfo.copy(petTagList = petTags)
        )
    }

    fun updateNeuter(neuter: Int) {
        val currentState = _uiState.value
        _uiState.value = currentState.copy(
            currentPetInfo = currentState.currentPetInfo.copy(neuter = neuter)
        )
    }

    fun updateBirthday(birth: String) {
        val currentState = _uiState.value
        // Age is derived from the birthday and both are written in one copy, so collectors never
        // see one without the other.
        val age = KLTimeHelp.getAgeFromYMD(birth)
        _uiState.value = currentState.copy(
            currentPetInfo = currentState.currentPetInfo.copy(petBirthday = birth, petAge = age)
        )
    }

    private fun updateAge(age: Int) {
        val currentState = _uiState.value
        _uiState.value = currentState.copy(
        )
    }

    fun updateAdoption(adoptionTime: String) {
        val currentState = _uiState.value
        _uiState.value = currentState.copy(
            currentPetInfo = currentState.currentPetInfo.copy(raiseLength = adoptionTime)
        )
    }

    /**
     * For example, name "Mimi" with a null birthday gives false, and a name of only spaces gives
     * false whatever the birthday.
     */
    fun isValid(pet: PetInfo): Boolean{
         // Valid only when both the name and the birthday are filled in.
         val valid = pet.petName.isNotBlank() && !pet.petBirthday.isNullOrBlank()
        if (valid){
            return true
        }
        return false
    }


    // 保存宠物信息
    fun savePetInfo(isEdit:Boolean) {

        viewModelScope.launch {
            // Set inside the coroutine, so the record sent below is whatever _uiState holds when
            // the coroutine runs.
            _saveState.value = SaveState.Loading
            try {
                if (!isEdit){
                    val result = petRepository.createPetInfo(_uiState.value.currentPetInfo)

                    if (result is CustomNetResult.Success) {

                        // Writing the server's petId back lets a later save with isEdit true carry
                        // the id; if data is not a ValidResp the cast throws and the catch below
                        // reports Error.
                        updateId((result.data as ValidResp).petId)

                        _saveState.value = SaveState.Success()
                    } else if (result is CustomNetResult.Error) {
                        // Falls back to the default message when the exception carries none.
                        var eMsg = result.exception.message?:"保存失败"
                        _saveState.value = SaveState.Error(message = eMsg)
                    }
                }else{
                    val result = petRepository.updatePet(_uiState.value.currentPetInfo)

                    if (result is CustomNetResult.Success) {

                        _saveState.value = SaveState.Success()
                        // 通知其他页面宠物信息已更新
                        this.launch(Dispatchers.Main) {
                            postEvent("UPDATE_PET_INFO", _uiState.value.currentPetInfo)

                        }
                    } else if (result is CustomNetResult.Error) {
                        var eMsg = result.exception.message?:"保存失败"
                        _saveState.value = SaveState.Error(message = eMsg)
                    }
                }
            } catch (e: Exception) {
                // 异常处理
                _saveState.value = SaveState.Error(message = "保存失败")
            }
        }
    }

    /**
     * Property initializers run during construction, before any method can be called, so this
     * exists by the time savePetInfo uses it even though it is declared later.
     */
    private val _saveState = MutableStateFlow<SaveState<Unit>>(SaveState.Idle)
    val saveState: StateFlow<SaveState<Unit>> = _saveState.asStateFlow()

    /**
     * Called by updateAvatar after the local path is already shown; it runs in viewModelScope, so
     * it stops when the ViewModel is cleared.
     */
    fun uploadPetPic(filePath: String, previousUrl: String?) {
        viewModelScope.launch {
            // An empty path skips the upload, but updateAvatar has already written it into
            // petProfileUrl.
            if (filePath.isEmpty()) return@launch

            // 上传临时头像
            val result = OssManager.uploadOthers(
                filePath = filePath,
                type = 2 ,
                objectKey = ObjectKeyGenerator.generatePetKey())
            // Handles each value the upload flow emits until that flow completes; Loading values
            // change nothing.
            result.collect {
                when (it) {
                    is OssResult.Success -> {
                        // A success without attachmentsUrl leaves petProfileUrl as the local path.
                        it.data.attachmentsUrl?.let { url ->
                            val currentState = _uiState.value
                            _uiState.value = currentState.copy(
                                currentPetInfo = currentState.currentPetInfo.copy(petProfileUrl = url)
                            )
                        }
                    }

                    is OssResult.Loading -> {

                    }

                    is OssResult.Error -> {
                        showToast("上传失败")
                        val currentState = _uiState.value
                        // Puts back the URL that was shown before the picked image, which may be
                        // null.
                        _uiState.value = currentState.copy(
                            currentPetInfo = currentState.currentPetInfo.copy(petProfileUrl = previousUrl)
                        )
                    }

                }
            }
        }
    }



}
