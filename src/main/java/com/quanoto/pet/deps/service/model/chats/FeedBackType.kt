/*
 * Feedback codes; unlike EvaluateType, a bad rating is -1, not 2.
 */
package com.quanoto.pet.deps.service.model.chats

object FeedBackType {
    //一般，其他
    const val Other = 0
    //点赞
    const val Good = 1
    //点踩
    const val Bad = -1
}
