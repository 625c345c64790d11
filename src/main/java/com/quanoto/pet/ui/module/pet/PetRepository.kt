/*
 * Wraps each pet endpoint in a suspend function that builds the request body and runs the call
 * through safeApiCall, handing its CustomNetResult back to the caller. Every method shares one
 * PetApiService proxy that is created once per repository instance. The methods are independent of
 * each other, so none has to be called before another.
 */
package com.quanoto.pet.ui.module.pet

import com.quanoto.netlib.BaseRepository
import com.quanoto.netlib.CustomNetResult
import com.quanoto.netlib.MultiBaseUrlRepository
import com.quanoto.netlib.RetrofitFactory
import com.quanoto.netlib.safeApiCall
import com.quanoto.pet.bean.RequestSaveSound
import com.quanoto.pet.bean.SimplePostParams
import com.quanoto.pet.bean.chat.PetSound
import com.quanoto.pet.bean.login.ValidResp
import com.quanoto.pet.bean.pet.SaveTagReq
import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.deps.service.model.response.PetCategory
import com.quanoto.pet.deps.service.model.response.PetInfo
import com.quanoto.pet.deps.service.model.response.PetTag
import com.quanoto.pet.deps.service.model.response.UserInfo
import com.quanoto.pet.net.PetApiService

class PetRepository : BaseRepository() {

    /**
     * The base URL is read only once, when the repository is constructed, so a later change in
     * MultiBaseUrlRepository reaches new instances only.
     */
    private val petApi = RetrofitFactory.getRetrofit(MultiBaseUrlRepository.getBaseUrl())
        .create(PetApiService::class.java)

    suspend fun createPetInfo(requestData: PetInfo): CustomNetResult<ValidResp> {
        return safeApiCall { petApi.createPet(requestData) }
    }

    suspend fun fetchList(petType: Int): CustomNetResult<List<PetCategory>> {
        // Only petType is set here; the other SimplePostParams fields keep their defaults.
        return safeApiCall { petApi.getPetCategoryList(SimplePostParams(petType = petType)) }
    }

    //获取用户宠物信息
    suspend fun getPetInfo(petId: String): CustomNetResult<PetInfo> {
        return safeApiCall { petApi.getPetInfo(SimplePostParams(petId = petId)) }
    }

    suspend fun createPetTemp(requestData: PetInfo): CustomNetResult<UserInfo> {
        return safeApiCall { petApi.createPetTemp(requestData) }
    }

    suspend fun savePetSound(soundName: String, soundId: Int): CustomNetResult<Int> {
        // RequestSaveSound takes the name before the id, by position, so the two arguments must
        // stay in this order.
        return safeApiCall { petApi.savePetSound(RequestSaveSound(soundName, soundId)) }
    }

    suspend fun getPetSoundList(petId: String): CustomNetResult<List<PetSound>> {
        return safeApiCall { petApi.getPetSoundList(SimplePostParams(petId = petId)) }
    }

    suspend fun getPetTags(categoryId: Int, petType: Int): CustomNetResult<List<PetTag>> {
        return safeApiCall { petApi.tagList(SimplePostParams(categoryId = categoryId, petType = petType)) }
    }

    suspend fun savePetTags(tagId: Int, tag: String, type: String, petId: Int): CustomNetResult<Int> {
        // The SaveTagReq argument order (tag, tagId, petId, type) differs from this method's
        // parameter order, so reordering either one would send values in the wrong fields.
        return safeApiCall { petApi.savePetTag(SaveTagReq(tag, tagId, petId, type)) }
    }

    suspend fun updatePet(requestData: PetInfo): CustomNetResult<PetInfo> {
        return safeApiCall { petApi.updatePet(requestData) }
    }

    suspend fun deletePet(petId: String): CustomNetResult<Int> {
        return safeApiCall { petApi.deletePetInfo(SimplePostParams(petId = petId)) }
    }

    suspend fun petSessions(): CustomNetResult<List<PetInfo>> {
        // With no stored user, or a null userId, the request still goes out, carrying an empty
        // userId.
        val userId = AccountManager.getUserInfo()?.userId ?: ""
        return safeApiCall { petApi.getPetList(SimplePostParams(userId = userId)) }
    }
}
