/*
 * Holds the form state for adding a temporary pet and sends it to the server. The screen fills
 * LiveData fields through the update methods and uploadAvatar. savePetTemp reads those fields into
 * a PetInfo, calls PetRepository.createPetTemp and reports progress through saveState. A
 * successful create also posts a SWITCH_CONVERSATION_PET event that carries the new PetInfo.
 */
package com.quanoto.pet.ui.module.pet.edit.temp

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quanoto.netlib.CustomNetResult
import com.quanoto.pet.third.oss.OssResult
import com.quanoto.netlib.oss.util.ObjectKeyGenerator
import com.quanoto.pet.bean.pet.PetCategory
import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.deps.service.model.response.PetInfo
import com.quanoto.pet.infra.base.ui.toast.showToast
import com.quanoto.pet.infra.event.bus.postEvent
import com.quanoto.pet.third.oss.OssManager
import com.quanoto.pet.ui.module.pet.PetRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PetTempAddViewModel : ViewModel() {
    data class PetInfoUiState(
        var currentPetInfo: PetInfo = PetInfo()
    )

    /**
     * The result of a save. Success and Error carry a message for the screen, and the defaults are
     * used when none is passed.
     */
    sealed class SaveState<out T> {
        object Idle : SaveState<Nothing>()
        object Loading : SaveState<Nothing>()
        data class Success(
            val message: String = "保存成功"
        ) : SaveState<Nothing>()

        data class Error(
            val exception: Exception? = null,
            val message: String = "保存失败"
        ) : SaveState<Nothing>()
    }

    val imageUrl: MutableLiveData<String> = MutableLiveData()
    val petNickName: MutableLiveData<String> = MutableLiveData()
    val petType = MutableLiveData<Int>()
    val petSex = MutableLiveData<Int>()
    val petCategory = MutableLiveData<PetCategory>()

    /**
     * Starts the form with type 1 and sex 2, the same values savePetTemp falls back to when these
     * LiveData are null. This block runs before _saveState below is initialised, so it must not
     * touch the save state.
     */
    init {
        petType.value = 1
        petSex.value = 2
    }

    // 数据验证逻辑
    fun isValid(pet: PetInfo): Boolean {
        // Returns true only when the name has a non-blank character, a birthday string is present
        // and not blank, and sex is 1 or 2. For example, a pet with sex 0 fails.
        return pet.petName.isNotBlank() && !pet.petBirthday.isNullOrBlank() && (pet.petSex == 1
                || pet.petSex == 2)
    }

    /**
     * The user is checked before the coroutine is launched, so a logged-out session gets a toast
     * and saveState is left unchanged.
     */
    fun savePetTemp() {
        val currentUser = AccountManager.getUserInfo()
        if (currentUser == null) {
            showToast("未获取到用户信息,请重新登录后重试")
            return
        }
        viewModelScope.launch {
            _saveState.value = SaveState.Loading
            // Building the PetInfo is guarded because the user is read a second time. If the user
            // is null by then, the thrown exception becomes an Error state rather than a crash.
            val petInfo = try {
                PetInfo(
                    userId = AccountManager.getUserInfo()?.userId ?: throw NullPointerException(),
                    categoryId = petCategory.value?.categoryId,
                    petName = petNickName.value ?: "",
                    petType = petType.value ?: 1,
                    petSex = petSex.value ?: 2,
                    petProfileUrl = imageUrl.value,
                )
            } catch (e: Exception) {
                _saveState.value = SaveState.Error(message = "创建失败，请返回重试")
                return@launch
            }
            try {
                //创建临时宠物
                val petResult = PetRepository().createPetTemp(petInfo)
                when (petResult) {
                    is CustomNetResult.Success -> {
                        val petId = petResult.data.petId
                        // A missing id from the server is stored as an empty string before the
                        // event is posted.
                        petInfo.petId = petId ?: ""
                        //发送event事件,切换当前conversation为临时宠物信息[petInfo]
                        postEvent("SWITCH_CONVERSATION_PET", petInfo)
                        // 更新状态为成功
                        _saveState.value = SaveState.Success()
                    }

                    is CustomNetResult.Error -> {
                        // 错误处理
                        _saveState.value = SaveState.Error(null, petResult.exception.message ?: "创建失败")
                    }
                    else -> {}
                }
            }catch (e: Exception) {
                _saveState.value = SaveState.Error(null, "创建失败，请返回重试")
                return@launch
            }
        }
    }

    // 保存状态
    private val _saveState =
        MutableStateFlow<SaveState<Unit>>(SaveState.Idle)
    /**
     * Starts as Idle; each save sets Loading, then Error or Success.
     */
    val saveState: StateFlow<SaveState<Unit>> = _saveState.asStateFlow()

    /**
     * Passing null clears the chosen category, so categoryId is sent as null on the next save.
     */
    fun updateBread(value: PetCategory?) {
        petCategory.value = value
    }

    fun updateGender(value: Int) {
        petSex.value = value
    }

    fun updateType(value: Int) {
        petType.value = value
    }

    fun updateNick(value: String) {
        petNickName.value = value
    }

    /**
     * Uploads the picked image and stores the returned attachmentsUrl in imageUrl, which
     * savePetTemp sends as petProfileUrl. An empty path does nothing.
     */
    fun uploadAvatar(imagePath: String) {
        viewModelScope.launch {
            if (imagePath.isEmpty()) return@launch

            OssManager.uploadOthers(
                imagePath,
                2,
                ObjectKeyGenerator.generatePetKey()
            ).collect { result ->
                when (result) {
                    is OssResult.Success -> {
                        val key = result.data.attachmentsUrl
                        // Only a non-null url replaces imageUrl. Error and loading results leave
                        // the previous avatar in place.
                        if (key != null){
                            imageUrl.value = key
                        }
                    }

                    is OssResult.Error -> {
                    }

                    is OssResult.Loading -> {
                    }
                }
            }
        }
    }
}
