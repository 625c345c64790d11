/*
 * Holds one pet category's fields; every field has a default, so it can be built with no
 * arguments.
 */
package com.quanoto.pet.deps.service.model.response

data class PetCategory(
        var categoryId: Int = 0,
        var petType: Int = 0,
        var categoryName: String = "",
        var categoryProfile: String = "",
        var display: Int = 0,
        var isChecked: Boolean = false //for selected item

)
