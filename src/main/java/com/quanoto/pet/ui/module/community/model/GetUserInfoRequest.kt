/*
 * Carries one required, non-null string user id for a user-info request.
 */
package com.quanoto.pet.ui.module.community.model

data class GetUserInfoRequest(val userId: String)
