/*
 * Holds one nullable title that defaults to an empty string.
 */
package com.quanoto.pet.deps.service.model.response

data class PostRandomContent(
    var title: String? = ""
)
