/*
 * Fetches the list of report reasons. The apiService call takes no arguments and runs inside
 * suspendCall.
 */
package com.quanoto.pet.deps.service.repository

import com.quanoto.pet.deps.service.base.ApiResponse
import com.quanoto.pet.deps.service.model.response.ReportReason

internal suspend fun CommonRepository.reportReasonList() : ApiResponse<List<ReportReason>> =suspendCall { apiService.reportReasonList() }
