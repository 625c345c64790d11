/*
 * Carries a reply's post id, comment id, both user ids and text, plus optional location and ip.
 */
package com.quanoto.pet.deps.service.model.request

/**
 * 发布对评论回复
 */

data class RequestPostAddBeReply (

        //动态主键ID
        var communityId:String,
        //回复用户ID
        var replyUserId:String,
        //被回复用户ID
        var beReplyUserId:String,
        //动态评论主键ID
        var commentId:Int,
        //回复内容
        var content:String,
) {
        /**
         * These are declared in the body, so equals, hashCode and copy ignore them; each stays
         * null until set.
         */
        var province: String? = null
        var adcode: String? = null
        var longitude: String? = null
        var latitude:String? = null
        var ip:String?=null
}
