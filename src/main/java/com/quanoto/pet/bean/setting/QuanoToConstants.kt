/*
 * Holds the current server settings in a mutable singleton and exposes limits and a review flag
 * read straight from it. updateSettingsConstants either restores the settings from a cached JSON
 * string or replaces them and writes them back to that cache. Until an update succeeds, every
 * getter reads a default-constructed RespSettingsConstants.
 */
package com.quanoto.pet.bean.setting

import com.quanoto.pet.deps.service.model.response.RespSettingsConstants
import com.quanoto.pet.infra.common.kts.toJson
import com.quanoto.pet.infra.common.utils.Json
import com.quanoto.pet.infra.storage.sp.AppSp

object QuanoToConstants {

    var settings: RespSettingsConstants = RespSettingsConstants()

    /**
     * 华为审核状态
     * */
    fun huaweiReviewState(): Boolean {
        // True only when showPopupHw is exactly 1; any other value gives false.
        return settings.showPopupHw == 1
    }

    /***
     * 添加宠物数量限制
     */
    val addPetCountLimit: Int
        get() {
            return settings.addPetCount
        }

    // 声音聊天长度限制
    val imAudioLengthLimit: Int
        get() {
            return settings.imAudioLength
        }

    // 宠物昵称长度限制
    val petNicknameLengthLimit: Int
        get() {
            return settings.petNicknameLength
        }

    // 标签长度限制
    val tagLengthLimit: Int
        get() {
            return settings.petTagLength
        }

    // 个人简介长度限制
    val userIntroduceLengthLimit: Int
        get() {
            return settings.userIntroduceLength
        }

    // 用户昵称长度限制
    val userNicknameLengthLimit: Int
        get() {
            return settings.userNicknameLength
        }

    /**
     * With null, the cache is parsed; if it is empty or parsing yields null, the current settings
     * are kept unchanged.
     */
    fun updateSettingsConstants(settings: RespSettingsConstants? = null) {
        if (settings == null) {
            //settings为null时从本地缓存初始化
            val initSetting = AppSp.initSetting
            if (initSetting.isNotEmpty()) {
                Json.fromJson(initSetting, RespSettingsConstants::class.java)?.let {
                    // Qualified with the object name because the parameter named settings shadows
                    // the property.
                    QuanoToConstants.settings = it
                }
            }
        } else {
            //settings不为null时直接使用传入的配置
            QuanoToConstants.settings = settings
            //更新本地缓存的settings，便于下次启动复用
            AppSp.initSetting = settings.toJson()
        }
    }
}
