/*
 * Carries String user and community IDs plus an Int report ID.
 */
package com.quanoto.pet.deps.service.model.request

data class RequestReportPost(var userId: String,//用户ID
                             var communityId: String,//社区ID
                             var reportId: Int //举报ID

)
