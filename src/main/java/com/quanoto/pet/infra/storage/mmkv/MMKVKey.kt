/*
 * String constants naming MMKV entries; each value equals its constant's name, and changing a
 * value leaves data stored under the old string unreachable.
 */
package com.quanoto.pet.infra.storage.mmkv

object MMKVKey {

    //此处为公共空间存储的key
    const val STORAGE_PUBLIC_ID = "STORAGE_PUBLIC_ID"
    /**
     * Read by CacheUtil.isFirst, which treats a missing entry as true.
     */
    const val KEY_PUBLIC_ISFIRST = "KEY_PUBLIC_ISFIRST"
    const val KEY_PUBLIC_INFO = "KEY_PUBLIC_INFO"
    const val KEY_PUBLIC_TOKEN = "KEY_PUBLIC_TOKEN"
    const val KEY_PUBLIC_ISLOGIN = "KEY_PUBLIC_ISLOGIN"
    const val KEY_PUBLIC_IS_PRIVACY_ALLOW = "KEY_PUBLIC_IS_PRIVACY_ALLOW"
    const val KEY_PUBLIC_USER_INFO = "KEY_PUBLIC_USER_INFO"

    const val KEY_LAST_CONVERSATION_PET_INFO = "KEY_LAST_CONVERSATION_PET_INFO"
    const val KEY_NOTIFICATION_VERSION_CODE = "KEY_NOTIFICATION_VERSION_CODE"
    const val KEY_USER_MESSAGE_COUNT = "KEY_USER_MESSAGE_COUNT"
}
