/*
 * Copies a User's pet id, name and avatar into this PetInfo, clears its other pet fields, and
 * returns the same instance.
 */
@file:JvmName("UserKt")

package com.quanoto.pet.ui.module.user.person

import com.quanoto.pet.deps.service.model.response.PetInfo

fun PetInfo.fromUser(user: User): PetInfo{
    this.petId = user.petId ?: ""
    this.petName = user.petName ?: ""
    this.petProfileUrl = user.petProfileUrl
    this.petBirthday = null
    this.raiseLength = ""
    this.daysUntilNextBirthday = -1
    this.daysUntilRaiseLength = -1
    this.createTime = null
    return this
}
