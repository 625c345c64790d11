/*
 * Holds the WeChat app id and two Umeng secrets as compile-time string constants.
 */
package com.quanoto.pet.common

object ThirdPartConstant {
    const val WX_APP_ID: String = "YOUR_WX_APP_ID"
    const val UMENG_MESSAGE_SECRET: String = "YOUR_UMENG_MESSAGE_SECRET"
    const val APP_MASTER_SECRET: String = "YOUR_APP_MASTER_SECRET"
}
