/*
 * Only pageSize must be passed; categoryType defaults to 1, and petType and pageNum default to 0.
 */
package com.quanoto.pet.deps.service.model.request

data class RequestTrainList(
    var categoryType: Int = 1,
    var petType: Int = 0,
    var pageNum: Int = 0,
    var pageSize: Int,
)
