/*
 * Holds one user's two push switches as Int values rather than Booleans.
 */
package com.quanoto.pet.deps.service.model.response

data class UserPushSettings(
    var userId: String,
    var enableCommunityPush: Int,
    var enablePetCarePush: Int
    )
