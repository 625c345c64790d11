/*
 * Immutable holder for one userId; data class gives value equality and copy().
 */
package com.quanoto.pet.bean.user

data class CancelAccountReq(
    val userId: String
)
