/*
 * Exposes each pet endpoint of PetApiService as a suspend function that returns a Result.
 * Arguments are packed into SimplePostParams or a request object. The NetWorkResult reply is
 * rebuilt as an ApiResponse, and suspendCall turns that into the Result. The create calls instead
 * return the caller's PetInfo with the server's petId, and soundList rebuilds each sound item as a
 * PetSound.
 */
package com.quanoto.pet.deps.service.repository

import com.quanoto.netlib.NetWorkResult
import com.quanoto.pet.bean.RequestSaveSound
import com.quanoto.pet.bean.SimplePostParams
import com.quanoto.pet.deps.service.base.ApiResponse
import com.quanoto.pet.deps.service.base.Result
import com.quanoto.pet.deps.service.base.suspendCall
import com.quanoto.pet.deps.service.model.request.RequestPetBubble
import com.quanoto.pet.deps.service.model.request.RequestPetGoHome
import com.quanoto.pet.deps.service.model.response.PetBubble
import com.quanoto.pet.deps.service.model.response.PetCategory
import com.quanoto.pet.deps.service.model.response.PetInfo
import com.quanoto.pet.deps.service.model.response.PetSound
import com.quanoto.pet.deps.service.model.response.PetTag
import com.quanoto.pet.infra.network.RetrofitClient
import com.quanoto.pet.net.PetApiService

/**
 * 宠物：品种、标签、创建/临时宠物、列表、修改、删除、音效。接口为 net/PetApiService（/pet 下的接口）
 */
class PetRepository : BaseRepository() {
    /**
     * Each PetRepository builds its own service. RepositoryFactory's lazy getter shares one
     * repository, while createLocalRepository makes a new one on every call.
     */
    private val apiService = RetrofitClient.owner.instance.create(PetApiService::class.java)

    /**
     * PetApiService 的响应与 ApiResponse 同为 code/message/data/bizCode，转换后交给 suspendCall
     */
    private fun <T> NetWorkResult<T>.toApiResponse() = ApiResponse(code, data, message, bizCode)

    suspend fun getPetCategoryList(petType: Int): Result<List<PetCategory>> =
        suspendCall { apiService.getPetCategoryList(SimplePostParams(petType = petType)).toApiResponse() }

    /**
     * The type argument is sent as petType, and categoryId is sent as categoryId.
     */
    suspend fun tagList(categoryId: Int, type: Int): Result<List<PetTag>> =
        suspendCall { apiService.tagList(SimplePostParams(petType = type, categoryId = categoryId)).toApiResponse() }

    /**
     * 新建宠物：返回带上服务端 petId 的宠物信息（与 updatePetInfo 同类型）
     */
    suspend fun createNewPet(petInfo: PetInfo): Result<PetInfo> =
        suspendCall { apiService.createPet(petInfo).withPetId(petInfo) { it.petId } }

    suspend fun createTempPet(petInfo: PetInfo): Result<PetInfo> =
        suspendCall { apiService.createPetTemp(petInfo).withPetId(petInfo) { it.petId } }

    /**
     * Keeps code, message and bizCode. If data is present, it returns a copy of the request
     * petInfo whose petId comes from the selector, or an empty string when the selector gives
     * null. If data is null, the result data stays null. Example: a reply whose petId is "p42"
     * yields the caller's PetInfo with only petId changed to "p42".
     */
    private fun <T> NetWorkResult<T>.withPetId(petInfo: PetInfo, petId: (T) -> String?) =
        ApiResponse(code, data?.let { petInfo.copy(petId = petId(it) ?: "") }, message, bizCode)

    suspend fun getPetInfo(petId: String): Result<PetInfo> =
        suspendCall { apiService.getPetInfo(SimplePostParams(petId = petId)).toApiResponse() }

    suspend fun getPetBubble(petId: String, bubbleType: Int): Result<List<PetBubble>?> =
        suspendCall { apiService.getPetBubble(RequestPetBubble(bubbleType, petId)).toApiResponse() }

    suspend fun petGoHome(petId: String): Result<Int?> =
        suspendCall { apiService.petGoHome(RequestPetGoHome(petId)).toApiResponse() }

    suspend fun updatePetInfo(petInfo: PetInfo): Result<PetInfo> =
        suspendCall { apiService.updatePet(petInfo).toApiResponse() }

    suspend fun petList(userId: String): Result<List<PetInfo>> =
        suspendCall { apiService.getPetList(SimplePostParams(userId = userId)).toApiResponse() }

    suspend fun deletePet(petId: String): Result<Int?> =
        suspendCall { apiService.deletePetInfo(SimplePostParams(petId = petId)).toApiResponse() }

    suspend fun soundList(petId: String): Result<List<PetSound>> =
        suspendCall {
            // Maps each reply item into a new PetSound using soundId, soundName, soundUrl and
            // isDefault. A null list stays null, and code, message and bizCode pass through
            // unchanged.
            apiService.getPetSoundList(SimplePostParams(petId = petId)).toApiResponse().let { rsp ->
                ApiResponse(rsp.code, rsp.data?.map { PetSound(it.soundId, it.soundName, it.soundUrl, it.isDefault) }, rsp.message, rsp.bizCode)
            }
        }

    suspend fun savePetSound(petId: String, soundId: Int): Result<Int?> =
        suspendCall { apiService.savePetSound(RequestSaveSound(petId, soundId)).toApiResponse() }
}
