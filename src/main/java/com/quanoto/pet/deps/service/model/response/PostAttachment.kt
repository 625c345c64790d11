/*
 * Carries one post attachment from a response, with size and time length held as strings.
 */
package com.quanoto.pet.deps.service.model.response

data class PostAttachment(
    var attachmentsUrl : String,
    var attachmentsType : Int,
    var fileName : String,
    var fileSize : String,
    var fileType : String,
    var timeLength : String
)
