/*
 * Keeps the pet being created or edited as an immutable PetInfo in editPetInfo, and each update
 * call replaces that object with a modified copy. The constructor reads an optional JSON pet from
 * SavedStateHandle: with none, the model is in create mode with type 1 and sex 2; with one,
 * petInfo holds it and editing starts from its values. Saving begins at checkLocalImgPath, which
 * either uploads a pending local image and then saves with its URL, or saves directly.
 * updatePetInfo picks create or update by whether petInfo is null, posts an event and reports the
 * outcome through saveResult.
 */
package com.quanoto.pet.module.pet.edit

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.quanoto.netlib.oss.util.ObjectKeyGenerator
import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.deps.service.base.Result
import com.quanoto.pet.deps.service.model.response.PetCategory
import com.quanoto.pet.deps.service.model.response.PetInfo
import com.quanoto.pet.deps.service.model.response.PetTag
import com.quanoto.pet.deps.service.repository.RepositoryFactory
import com.quanoto.pet.infra.base.ui.KLBaseViewModel
import com.quanoto.pet.infra.base.ui.toast.showToast
import com.quanoto.pet.infra.common.utils.Json
import com.quanoto.pet.infra.common.utils.TimeUtils
import com.quanoto.pet.infra.event.bus.postEvent
import com.quanoto.pet.third.oss.OssManager
import com.quanoto.pet.third.oss.OssResult
import com.quanoto.pet.util.KLTimeHelp
import kotlinx.coroutines.launch
import kotlin.math.max

class EditPetInfoViewModel(savedStateHandle: SavedStateHandle):KLBaseViewModel() {

    companion object{
        const val KEY_PET_INFO = "KEY_PET_INFO"
        const val KEY_RESULT_INFO = "KEY_RESULT_INFO"
    }

    /**
     * Kept equal to editPetInfo.petType by init and updatePetType.
     */
    var selectedPetType: Int = 1

    /**
     * Zero means no known birthday; in edit mode it is parsed from petBirthday with the
     * year-month-day pattern.
     */
    var lastSelectedBirthTime = 0L

    /**
     * In edit mode it is raised to at least lastSelectedBirthTime, so the adoption time is never
     * before birth; for example, birth 1000 and a parsed adoption of 500 give 1000.
     */
    var lastSelectedAdoptionTime = System.currentTimeMillis()

    /**
     * A non-empty value makes checkLocalImgPath upload before saving; updatePetType clears it when
     * the type changes.
     */
    var petImgPath:String? = null

    /**
     * 宠物信息
     */
    private val petInfoJson = savedStateHandle.get<String>(KEY_PET_INFO)
    /**
     * Stays null in create mode, and that nullness decides between createNewPet and updatePetInfo
     * and picks the event name.
     */
    val petInfo = MutableLiveData<PetInfo?>()
    val saveResult = MutableLiveData<Boolean>()

    var editPetInfo = PetInfo(
        petType = 1,
        petSex = 2
    )

    init {
        if (petInfoJson.isNullOrEmpty()){
            // editPetInfo already has type 1, so this call clears no category, features or image
            // and only syncs selectedPetType.
            updatePetType(1)
            updateGender(2)
        }else{
            // editPetInfo becomes the parsed object, so later copies keep every stored field that
            // no update call touches.
            petInfo.value =
                Json.fromJson(petInfoJson, PetInfo::class.java)
            petInfo.value?.let {
                editPetInfo = it
                selectedPetType = it.petType
                it.petBirthday?.apply {
                    lastSelectedBirthTime = TimeUtils.string2Millis(this, TimeUtils.YMD_PATTERN)
                }
                it.raiseLength?.apply {
                    lastSelectedAdoptionTime = max(
                        TimeUtils.string2Millis(this, TimeUtils.YMD_PATTERN),
                        lastSelectedBirthTime
                    )
                }
            }
        }
    }

    /**
     * 更新宠物信息
     */
    fun updatePetInfo(){
        // If checkUserId returns null, the !! throws before any request is sent.
        editPetInfo = editPetInfo.copy(
            userId = AccountManager.checkUserId()!!
        )
        viewModelScope.launch {
            showLoading("保存中...")
            val result = if (petInfo.value == null) {
                RepositoryFactory.petRepository.createNewPet(editPetInfo)
            } else {
                RepositoryFactory.petRepository.updatePetInfo(editPetInfo)
            }
            // Loading is closed before the branch, so the indicator goes away on both success and
            // error.
            closeLoading()
            when (result){
                is Result.Success ->{
                    // On update, the edited pet is posted with a toast; on create, ADD_PET_INFO
                    // carries editPetInfo as sent, and only then is the server's petId copied in.
                    if (petInfo.value != null){
                        postEvent("UPDATE_PET_INFO",editPetInfo)
                        showToast("保存成功")
                    }else{
                        postEvent("ADD_PET_INFO",editPetInfo)
                        editPetInfo =  editPetInfo.copy(petId = result.data.petId)
                    }
                    saveResult.value = true
                }

                is Result.Error -> {
                    // A failure shows the exception message and reports false, leaving editPetInfo
                    // unchanged.
                    showKLToast(result.exception.message)
                    saveResult.value = false
                }
                else -> {}
            }
        }
    }

    /**
     * 更新宠物头像
     */
    private fun uploadPetPic(){
        viewModelScope.launch {
            if (!petImgPath.isNullOrEmpty()) {
                showLoading("上传中...")
                // closeLoading runs for every emitted result, Loading included, so the upload
                // indicator closes at the first emission.
                OssManager.uploadOthers(
                    petImgPath!!,
                    type = 2,
                    objectKey = ObjectKeyGenerator.generatePetKey()
                ).collect { result ->
                    closeLoading()
                    when (result){
                        is OssResult.Loading -> {
                        }
                        is OssResult.Success -> {
                            // A success without an attachment URL saves nothing, so saveResult
                            // is not set in that case.
                            result.data.attachmentsUrl?.apply {
                                // 上传成功 更新宠物信息
                                editPetInfo = editPetInfo.copy(petProfileUrl = this)
                                // updatePetInfo starts its own coroutine and loading indicator, so
                                // the save follows the upload without blocking this collector.
                                updatePetInfo()
                            }
                        }
                        is OssResult.Error -> {
                            showToast("上传失败")
                            // An upload failure reports false without trying to save the other
                            // fields.
                            saveResult.value = false
                        }
                    }
                }
            }
        }
    }

    /**
     * 更新宠物性别
     */
    fun updateGender(gender: Int) {
        editPetInfo = editPetInfo.copy(
            petSex = gender
        )
    }

    /**
     * 更新宠物类型
     */
    fun updatePetType(type: Int) {
        // Category, features and pending image are cleared only when the type really changes;
        // choosing the same type again keeps them.
        if (editPetInfo.petType != type) {
            //类型变了，清除分类数据
            //清除品类
            updateCategory(null)
            //清除特征
            updatePetFeatures(null)
            //清除头像
            updatePetAvatarPath(null)
        }
        selectedPetType = type
        editPetInfo = editPetInfo.copy(
            petType = type
        )
    }

    /**
     * 本地图片路径暂存
     */
    fun updatePetAvatarPath(path:String?){
        petImgPath = path
    }

    /**
     * 更新头像
     */
    fun updateAvatarUrl(url:String?){
        editPetInfo = editPetInfo.copy(
            petProfileUrl = url
        )
    }

    /**
     * 更新宠物昵称
     */
    fun updatePetName(name:String){
        editPetInfo = editPetInfo.copy(
            petName = name
        )
    }

    /**
     * 更新宠物生日
     */
    fun updateBirthday(date:String){
        // Age is derived from the date and stored together with it, so the two fields stay
        // consistent.
        val age = KLTimeHelp.getAgeFromYMD(date)
        editPetInfo = editPetInfo.copy(
            petBirthday = date,
            petAge = age
        )
    }

    /**
     * 更新领养时间
     */
    fun updateAdoption(date:String){
        editPetInfo = editPetInfo.copy(
            raiseLength = date
        )
    }

    /**
     * 设置品种
     */
    fun updateCategory(category: PetCategory?){
        // A null category clears both the id and the name, not just one of them.
        editPetInfo = if (category != null) {
            editPetInfo.copy(
                categoryId = category.categoryId,
                categoryName = category.categoryName
            )
        }else{
            editPetInfo.copy(
                categoryId = null,
                categoryName = null
            )
        }
    }

    /**
     * 设置是否已绝育
     */
    fun updateNeuter(type:Int){
        editPetInfo = editPetInfo.copy(
            neuter = type
        )
    }

    fun updatePetFeatures(features:List<PetTag>?){
        editPetInfo = editPetInfo.copy(
            petTagList = features
        )
    }

    /**
     * 检查本地头像路径是否存在，存在就上传，不存在则只更新基本信息
     */
    fun checkLocalImgPath(){
        // This is the save entry point: an empty or null path skips the upload and saves the
        // current fields at once.
        if (!petImgPath.isNullOrEmpty()){
            uploadPetPic()
        }else{
            updatePetInfo()
        }
    }
}
