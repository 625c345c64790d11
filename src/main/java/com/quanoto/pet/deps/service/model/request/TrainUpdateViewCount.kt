/*
 * Wraps a single mutable integer trainId, with no default value.
 */
package com.quanoto.pet.deps.service.model.request

data class TrainUpdateViewCount(
    var trainId: Int
)
