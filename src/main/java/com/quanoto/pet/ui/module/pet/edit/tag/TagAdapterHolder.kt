/*
 * Wraps a PetTag with a mutable selected flag for list display.
 */
package com.quanoto.pet.ui.module.pet.edit.tag

import com.quanoto.pet.deps.service.model.response.PetTag

class TagAdapterHolder(var tag: PetTag) {

    var selected = false

}
