/*
 * Carries user, pet and module IDs with paging; pageNum defaults to 0, but pageSize has no
 * default.
 */
package com.quanoto.pet.deps.service.model.request

data class RequestQaHistoryMessages(
    var userId:String,
    var petId:String,
    var moduleId:Int,
    var pageNum:Int = 0,
    var pageSize:Int
)
