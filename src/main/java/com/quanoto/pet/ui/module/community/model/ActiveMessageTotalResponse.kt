package com.quanoto.pet.ui.module.community.model

/**
 * data is non-null in Kotlin, yet Gson can still leave it null when the key is absent.
 */
data class ActiveMessageTotalResponse(
    val code: Int,
    val message: String,
    val data: ActiveMessageTotalData,
    val bizCode: String
)
