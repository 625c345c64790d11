/*
 * Turns a PetTag into the TagAdapterHolder items that TagSelectedAdapter displays.
 */
@file:JvmName("TagSelectedAdapterKt")

package com.quanoto.pet.ui.module.pet.edit.tag

import com.quanoto.pet.deps.service.model.response.PetTag

fun PetTag.toTagAdapterHolder(tag: PetTag): TagAdapterHolder{
    return TagAdapterHolder(tag)
}
