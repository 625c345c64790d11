/*
 * Keeps the login token, user id and avatar URL in a private preferences file and mirrors them
 * into AccountManager's current user through reflection. Reads prefer the in-memory user's fields
 * and fall back to the stored values only when there is no current user or reflection throws.
 * getInstance hands out one instance per process, and RetrofitFactory's interceptor calls getToken
 * on every request.
 */
package com.quanoto.netlib

import android.content.Context
import android.content.SharedPreferences
import com.quanoto.pet.common.AccountManager

class TokenManager private constructor(private val context: Context) {
    /**
     * Preferences file "token_prefs"; clearToken wipes every key in it.
     */
    private val sharedPreferences = context.getSharedPreferences("token_prefs", Context.MODE_PRIVATE)

    companion object {
        // Volatile together with the second null check inside the lock keeps two threads from
        // creating separate instances.
        @Volatile private var instance: TokenManager? = null
        fun getInstance(context: Context): TokenManager =
            instance ?: synchronized(this) {
                // Always stores the application context; later calls ignore whatever context they
                // pass.
                instance ?: TokenManager(context.applicationContext).also { instance = it }
            }
    }

    fun saveToken(token: String, userId: String, avatarUrl: String? = null) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the getters see the new values right away.
        sharedPreferences.edit()
            .putString("token", token)
            .putString("userId", userId)
            .putString("avatarUrl", avatarUrl)
            .apply()

        // 同步更新AccountManager
        try {
            // AccountManager is a Kotlin object, so currentUser is read as a static field with
            // get(null).
            val accountManagerClass = AccountManager.javaClass
            val currentUserField = accountManagerClass.getDeclaredField("currentUser")
            currentUserField.isAccessible = true
            val currentUser = currentUserField.get(null)

            // With no current user, only the preferences change.
            if (currentUser != null) {
                val tokenField = currentUser.javaClass.getDeclaredField("access_token")
                tokenField.isAccessible = true
                tokenField.set(currentUser, token)

                val userIdField = currentUser.javaClass.getDeclaredField("userId")
                userIdField.isAccessible = true
                // A non-numeric id is stored as 0; for example, "42" gives 42 but "u42" gives 0.
                userIdField.set(currentUser, userId.toIntOrNull() ?: 0)

                // A null avatar leaves the user's existing avatar in place, while putString with
                // null removes the preferences entry.
                if (avatarUrl != null) {
                    val avatarField = currentUser.javaClass.getDeclaredField("userProfileUrl")
                    avatarField.isAccessible = true
                    avatarField.set(currentUser, avatarUrl)
                }
            }
        } catch (e: Exception) {
            // 忽略反射异常
        }
    }

    fun getToken(): String? {
        return try {
            val accountManagerClass = AccountManager.javaClass
            val currentUserField = accountManagerClass.getDeclaredField("currentUser")
            currentUserField.isAccessible = true
            val currentUser = currentUserField.get(null)

            if (currentUser != null) {
                val tokenField = currentUser.javaClass.getDeclaredField("access_token")
                tokenField.isAccessible = true
                // If the user exists but its token is null or not a String, this returns null
                // without checking the preferences.
                tokenField.get(currentUser) as? String
            } else {
                sharedPreferences.getString("token", null)
            }
        } catch (e: Exception) {
            sharedPreferences.getString("token", null)
        }
    }

    fun getUserId(): String? {
        return try {
            val accountManagerClass = AccountManager.javaClass
            val currentUserField = accountManagerClass.getDeclaredField("currentUser")
            currentUserField.isAccessible = true
            val currentUser = currentUserField.get(null)

            if (currentUser != null) {
                val userIdField = currentUser.javaClass.getDeclaredField("userId")
                userIdField.isAccessible = true
                // The field is read as an object and stringified, so an Int id 42 comes back as
                // "42".
                userIdField.get(currentUser)?.toString()
            } else {
                sharedPreferences.getString("userId", null)
            }
        } catch (e: Exception) {
            sharedPreferences.getString("userId", null)
        }
    }

    fun getAvatarUrl(): String? {
        return try {
            val accountManagerClass = AccountManager.javaClass
            val currentUserField = accountManagerClass.getDeclaredField("currentUser")
            currentUserField.isAccessible = true
            val currentUser = currentUserField.get(null)

            if (currentUser != null) {
                val avatarField = currentUser.javaClass.getDeclaredField("userProfileUrl")
                avatarField.isAccessible = true
                avatarField.get(currentUser) as? String
            } else {
                sharedPreferences.getString("avatarUrl", null)
            }
        } catch (e: Exception) {
            sharedPreferences.getString("avatarUrl", null)
        }
    }

    /**
     * Only the preferences are cleared; AccountManager's current user keeps its fields, and the
     * getters keep reading from it while it exists.
     */
    fun clearToken() {
        sharedPreferences.edit().clear().apply()
    }
}
