/*
 * Integer codes for a message's rating: normal, liked or disliked.
 */
package com.quanoto.pet.deps.service.model.chats

object EvaluateType {
    //普通状态
    const val NORMAL = 0x00
    //点赞
    const val LIKE = 0x01
    //差评
    const val DISLIKE = 0x02
}
