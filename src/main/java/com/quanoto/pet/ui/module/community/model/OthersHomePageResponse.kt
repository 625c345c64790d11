/*
 * Response envelope with a status code, a message, a business code and optional profile data.
 */
package com.quanoto.pet.ui.module.community.model

/**
 * data is nullable, so callers must handle a response that carries no profile.
 */
data class OthersHomePageResponse(
    val code: Int,
    val message: String,
    val data: OthersHomePageData?,
    val bizCode: String
)
