/*
 * Pairs an active and a passive user id string with an integer report id.
 */
package com.quanoto.pet.deps.service.model.request

data class RequestReportUser(
    var activeUserId: String,
    var passiveUserId: String,
    var reportId: Int,
)
