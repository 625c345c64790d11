/*
 * Declares the pet endpoints as a Retrofit interface of suspend POST calls, so each call must run
 * inside a coroutine. Each call sends its argument as the request body and returns the payload
 * wrapped in NetWorkResult. Most listing and query calls share SimplePostParams. Save, delete and
 * go-home calls answer with a bare Int.
 */
package com.quanoto.pet.net

import com.quanoto.netlib.NetWorkResult
import com.quanoto.pet.bean.RequestSaveSound
import com.quanoto.pet.bean.SimplePostParams
import com.quanoto.pet.bean.chat.PetSound
import com.quanoto.pet.bean.login.ValidResp
import com.quanoto.pet.bean.pet.SaveTagReq
import com.quanoto.pet.deps.service.model.request.RequestPetBubble
import com.quanoto.pet.deps.service.model.request.RequestPetGoHome
import com.quanoto.pet.deps.service.model.response.PetBubble
import com.quanoto.pet.deps.service.model.response.PetCategory
import com.quanoto.pet.deps.service.model.response.PetInfo
import com.quanoto.pet.deps.service.model.response.PetTag
import com.quanoto.pet.deps.service.model.response.UserInfo
import retrofit2.http.Body
import retrofit2.http.POST

interface PetApiService {

    /**
     * Saves through /pet/info/saveAll and answers with a ValidResp, unlike createPetTemp, which
     * returns UserInfo.
     */
    @POST("/pet/info/saveAll")
    suspend fun createPet(@Body info: PetInfo): NetWorkResult<ValidResp>

    /**
     * 创建（临时）单个宠物
     */
    @POST("/pet/info/saveTemp")
    suspend fun createPetTemp(@Body info: PetInfo): NetWorkResult<UserInfo>

    /**
     * 更新/绑定单个宠物信息
     */
    @POST("/pet/info/update")
    suspend fun updatePet(@Body info: PetInfo): NetWorkResult<PetInfo>

    /**
     * 获取绑定宠物列表
     */
    @POST("/pet/list")
    suspend fun getPetList(@Body params: SimplePostParams): NetWorkResult<List<PetInfo>>

    /**
     * 获取绑定宠物信息
     */
    @POST("/pet/info")
    suspend fun getPetInfo(@Body params: SimplePostParams): NetWorkResult<PetInfo>

    //删除宠物
    @POST("/pet/info/delete")
    suspend fun deletePetInfo(@Body params: SimplePostParams): NetWorkResult<Int>

    /**
     * 获取所有宠物分类
     */
    @POST("/pet/category/list")
    suspend fun getPetCategoryList(@Body params: SimplePostParams): NetWorkResult<List<PetCategory>>


    /**
     * 获取音色列表，包含正在使用的音色
     */
    @POST("/pet/sound/list")
    suspend fun getPetSoundList(@Body params: SimplePostParams): NetWorkResult<List<PetSound>>

    /**
     * 选择音色
     */
    @POST("/pet/sound/save")
    suspend fun savePetSound(@Body req: RequestSaveSound): NetWorkResult<Int>


    /**
     * 宠物标签，包含标签，及是否已选择
     */
    @POST("/pet/tag/list")
    suspend fun tagList(@Body params: SimplePostParams): NetWorkResult<List<PetTag>>

    /**
     * 宠物标签，选择/取消选择标签
     */
    @POST("/pet/tag/save")
    suspend fun savePetTag(@Body req: SaveTagReq): NetWorkResult<Int>
    /**
     * Takes its own RequestPetBubble instead of SimplePostParams and returns the matching
     * PetBubble list.
     */
    @POST("/pet/bubble/list")
    suspend fun getPetBubble(@Body req: RequestPetBubble): NetWorkResult<List<PetBubble>>
    /**
     * Like savePetSound, savePetTag and deletePetInfo, this reports only an Int.
     */
    @POST("/pet/goHome")
    suspend fun petGoHome(@Body req: RequestPetGoHome): NetWorkResult<Int>
}
