/*
 * Pairs a pet category with its mutable selection flag for list display.
 */
package com.quanoto.pet.ui.module.pet.category

import com.quanoto.pet.deps.service.model.response.PetCategory

class PetCategoryAction(val petCategory: PetCategory) {
    var isChecked = false
}
