/*
 * Pairs a report id with a name that may be omitted.
 */
package com.quanoto.pet.deps.service.model.response

data class ReportReason(var reportId: Int, var reportName: String = "")
