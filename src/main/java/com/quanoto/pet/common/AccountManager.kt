/*
 * Keeps the logged-in user in memory, backed by a cache entry keyed per environment, with a
 * shared-preferences value as fallback. getUserInfo loads and parses the user lazily, and each
 * successful load or update passes through dispatchUserInfo, which sets the Authorization header
 * and the storage uid. updateLoginUserInfo writes to both stores, while logout clears the
 * in-memory user and the cache entry. isLogin reads only the in-memory field, so it stays false
 * until getUserInfo or an update has run.
 */
package com.quanoto.pet.common

import android.util.Log
import com.quanoto.pet.PetCircleApp
import com.quanoto.pet.deps.service.model.response.PetInfo
import com.quanoto.pet.deps.service.model.response.UserInfo
import com.quanoto.pet.infra.base.ui.toast.showToast
import com.quanoto.pet.infra.common.App
import com.quanoto.pet.infra.common.kts.toJson
import com.quanoto.pet.infra.common.utils.Json
import com.quanoto.pet.infra.event.bus.postEvent
import com.quanoto.pet.infra.log.KLLog
import com.quanoto.pet.infra.network.RetrofitClient
import com.quanoto.pet.infra.storage.StorageManager
import com.quanoto.pet.infra.storage.mmkv.CacheUtil
import com.quanoto.pet.infra.storage.sp.AppSp
import com.quanoto.pet.module.account.login.LoginByVerCodeActivity

object AccountManager {


    var currentUser: UserInfo? = null
        private set


    sealed class UserState {
        object LoggedOut : UserState()
        data class LoggedIn(val token: String, val userId: String) : UserState()
    }

    /**
     * Returns the cached userId. If the id is null or empty, it shows a toast, logs out, posts
     * LOGIN_OUT, opens the login screen and returns null.
     */
    fun checkUserId(): String? {
        val userInfo = getUserInfo()
        val userId = userInfo?.userId

        if (userId.isNullOrEmpty()) {
            showToast("未获取到用户信息，请登录")
            logout()
            postEvent("LOGIN_OUT")
            LoginByVerCodeActivity.start(PetCircleApp.instance)
            return null
        }

        return userId
    }



    fun dispatchUserInfo(user: UserInfo) {
        KLLog.d("dispatchUserInfo  Bearer ")
        // The header value is the raw access_token string, with nothing added before it.
        RetrofitClient.owner.updateHeader(
            mapOf(
                "Authorization" to "${user.access_token}"
            )
        )

        StorageManager.get.uid = user.userId
    }


    /** 缓存用户信息（同 getUserInfo()）。 */
    @get:JvmName("userInfo")
    val userInfo: UserInfo?
        get() = getUserInfo()

    /**
     * 获取缓存用户信息
     */
    fun getUserInfo(): UserInfo? {
        if (currentUser == null) {
            // App._env is appended to the key so each environment keeps its own entry; AppSp is
            // read only when the cache lookup returns null.
            val jsonStr = CacheUtil.getString("KEY_PUBLIC_USER_INFO" + App._env, true)
                ?: AppSp.userInfo

            try {
                currentUser = Json.gson.fromJson(jsonStr, UserInfo::class.java)
                currentUser?.let { dispatchUserInfo(it) }
            } catch (e: Exception) {
                // If parsing fails, currentUser is reset to null, so the next call tries the load
                // again.
                e.printStackTrace()
                currentUser = null
            }
        }
        return currentUser
    }

    val isLogin: Boolean
        get() = currentUser != null

    fun logout() {
        Log.d("AccountManager", "Logout and clear data")
        currentUser = null
        CacheUtil.removeKey("KEY_PUBLIC_USER_INFO" + App._env, true)
    }

    fun updateCurrentPetInfo(pet: PetInfo) {
        // Copies the pet fields onto the cached user object in place. If there is no user,
        // currentUser ends up null and nothing is persisted.
        val user = getUserInfo()?.apply {
            petId = pet.petId
            petType = pet.petType
            petName = pet.petName
            petProfileUrl = pet.petProfileUrl
            categoryId = pet.categoryId
        }
        currentUser = user
        user?.let { updateLoginUserInfo(it) }
    }


    /**
     * 刷新用户信息
     */
    fun updateLoginUserInfo(user: UserInfo) {
        // updateTime is stamped before serialising, so both stores hold the same JSON, timestamp
        // included.
        user.updateTime = System.currentTimeMillis()
        val jsonString = user.toJson()
        AppSp.userInfo = jsonString
        CacheUtil.put("KEY_PUBLIC_USER_INFO" + App._env, jsonString, true)

        // The header and uid are refreshed here too, so they follow the newly saved token and id.
        dispatchUserInfo(user)
        currentUser = user
        KLLog.d("ChatAc: updateLoginUserInfo-------")
    }
}
