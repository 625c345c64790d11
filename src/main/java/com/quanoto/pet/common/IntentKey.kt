/*
 * Declares compile-time string keys used to pass pet, user, tag and category values between
 * components.
 */
package com.quanoto.pet.common

object IntentKey {
    const val PET_INFO: String = "pet_info"

    const val PET_ID: String = "pet_id"

    const val USER_ID: String = "user_id"

    const val SELECTED_PET_TAG: String = "selected_pet_tag"

    const val SELECTED_CATEGORY: String = "selectedCategory"
}
