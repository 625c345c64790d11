/*
 * Request body carrying a pet's id, tag category, pet type and tag name.
 */
package com.quanoto.pet.bean.pet

data class SaveTagReq(
    val petId: String,
    val categoryId: Int,
    val petType: Int,
    val tagName: String
)
