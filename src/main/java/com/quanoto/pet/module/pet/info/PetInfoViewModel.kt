package com.quanoto.pet.module.pet.info

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.quanoto.pet.deps.service.base.Result
import com.quanoto.pet.deps.service.model.response.PetBubble
import com.quanoto.pet.deps.service.model.response.PetInfo
import com.quanoto.pet.deps.service.model.response.VisitedPetInfo
import com.quanoto.pet.deps.service.repository.RepositoryFactory
import com.quanoto.pet.infra.base.ui.KLBaseViewModel
import com.quanoto.pet.infra.base.ui.toast.showToast
import com.quanoto.pet.infra.common.utils.Json
import com.quanoto.pet.infra.event.bus.EventObtain
import com.quanoto.pet.infra.event.bus.postEvent
import kotlinx.coroutines.launch

/**
 *  宠物档案: 宠物资料、气泡、去陪玩的宠物
 */
class PetInfoViewModel(savedStateHandle: SavedStateHandle) : KLBaseViewModel() {

    companion object {
        const val KEY_PET_ID = "pet_id"
        const val KEY_VISITED_PET_INFO = "be_visited_pet_info"
    }

    /**
     * Taken from the launching intent. When it is null, no pet info or bubbles are ever loaded.
     */
    private val petId: String? = savedStateHandle[KEY_PET_ID]
    val petInfo = MutableLiveData<PetInfo?>()
    val petBubbleList = MutableLiveData<List<PetBubble>>()

    /**
     * 从别人主页进入时, 来访宠物的信息
     */
    val visitedPetInfo = MutableLiveData<VisitedPetInfo?>()

    /**
     * 我的宠物正在拜访的宠物信息(去陪玩状态)
     */
    val beVisitedPetInfo: VisitedPetInfo?
        get() = petInfo.value?.let {
            // Null when the pet is not visiting anyone. It is rebuilt from the current petInfo on
            // each read, so it follows every reload.
            if (it.beVisitedPetId.isNullOrEmpty()) null
            else VisitedPetInfo(it.petId, it.petType, it.beVisitedUserId, it.beVisitedPetId, it.beVisitedPetProfileUrl)
        }

    init {
        savedStateHandle.get<String>(KEY_VISITED_PET_INFO)?.let {
            // An empty extra is skipped rather than handed to the JSON parser.
            if (it.isNotEmpty()) visitedPetInfo.value = Json.fromJson(it, VisitedPetInfo::class.java)
        }
        // Loading starts as soon as the ViewModel is created.
        getPetInfo()
    }

    fun getPetInfo() {
        // Without a petId this returns silently and shows no error.
        val id = petId ?: return
        viewModelScope.launch {
            when (val result = RepositoryFactory.petRepository.getPetInfo(id)) {
                is Result.Success -> {
                    petInfo.value = result.data
                    // Bubbles are fetched only after the info succeeds. If the info fails,
                    // petBubbleList keeps its previous value.
                    getPetBubble(id)
                }
                is Result.Error -> showToast(result.exception.message ?: "获取宠物信息失败，请稍后重试")
                else -> {}
            }
        }
    }

    private fun getPetBubble(id: String) {
        viewModelScope.launch {
            // A failure posts an empty list instead of keeping stale bubbles, so observers always
            // get a result.
            when (val result = RepositoryFactory.petRepository.getPetBubble(id, 1)) {
                is Result.Success -> petBubbleList.value = result.data ?: emptyList()
                is Result.Error -> petBubbleList.value = emptyList()
                else -> {}
            }
        }
    }

    /**
     * 召回去陪玩的宠物
     */
    fun petGoHome(visitPetId: String, isMySelfPet: Boolean) {
        viewModelScope.launch {
            showLoading()
            // For someone else's pet, the id sent is this page's petId, falling back to visitPetId
            // only when petId is null.
            val result = RepositoryFactory.petRepository.petGoHome(if (isMySelfPet) visitPetId else petId ?: visitPetId)
            // Closed before the result is examined, so the loading indicator ends on both success
            // and error.
            closeLoading()
            when (result) {
                is Result.Success -> {
                    // The event carries visitPetId whichever id was sent to the server.
                    postEvent("PET_GO_HOME", visitPetId)
                    getPetInfo()
                }
                is Result.Error -> showToast(result.exception.message ?: "操作失败，请稍后重试")
                else -> {}
            }
        }
    }

    override fun topics(): Array<String> {
        // Adds UPDATE_PET_INFO to the base topics; onEvent reloads the info when it arrives.
        return super.topics().toMutableList().apply { add("UPDATE_PET_INFO") }.toTypedArray()
    }

    override fun onEvent(event: EventObtain) {
        super.onEvent(event)
        if (event.name == "UPDATE_PET_INFO") {
            getPetInfo()
        }
    }
}
