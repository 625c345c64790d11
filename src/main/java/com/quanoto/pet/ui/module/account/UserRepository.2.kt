package com.quanoto.pet.ui.module.account

import com.quanoto.netlib.CustomNetResult
import com.quanoto.netlib.RetrofitFactory
import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.deps.service.model.response.UserInfo

/**
 * Only a Success carrying UserInfo has side effects; every other result passes through unchanged,
 * so the unchecked cast below only narrows the variance.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> interceptApiCall(result: CustomNetResult<out T>): CustomNetResult<T> {
    when (result) {
        is CustomNetResult.Success -> {
            if (result.data is UserInfo) {
                val info = result.data as UserInfo
                AccountManager.updateLoginUserInfo(info)
                // With a null access_token the stored user info is still updated but the
                // Authorization header keeps its previous value.
                info.access_token?.let {
                    RetrofitFactory.addCommonHeader(
                        "Authorization",
                        it
                    )
                }
            }
        }

        else -> {}
    }
    return result as CustomNetResult<T>
}
