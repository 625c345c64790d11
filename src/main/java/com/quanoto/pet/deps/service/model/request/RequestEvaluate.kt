/*
 * Pairs an integer id with an integer type, both mutable.
 */
package com.quanoto.pet.deps.service.model.request

data class RequestEvaluate(
    var id: Int,
    var type: Int,
)
