/*
 * Holds a tag id and name, both nullable and null by default.
 */
package com.quanoto.pet.deps.service.model.response

data class PetTag (val tagId: Int ? = null,
                   val tagName: String ? = null){

}
