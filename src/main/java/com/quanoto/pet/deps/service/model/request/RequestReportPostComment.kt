/*
 * Carries the same fields as the post report plus the Int ID of the comment within the community.
 */
package com.quanoto.pet.deps.service.model.request

data class RequestReportPostComment(var userId: String,//用户ID
                                    var communityId: String,//社区ID
                                    var communityCommentId: Int,//评论ID
                                    var reportId: Int //举报ID
)
