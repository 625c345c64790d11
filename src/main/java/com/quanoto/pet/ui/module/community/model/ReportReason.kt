/*
 * Data holder pairing a numeric report reason id with its display name.
 */
package com.quanoto.pet.ui.module.community.model

data class ReportReason(val reportId: Int, val reportName: String)
