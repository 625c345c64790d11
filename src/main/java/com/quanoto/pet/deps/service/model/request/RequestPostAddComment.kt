/*
 * Carries a comment's user id, post id and text, plus optional location and ip.
 */
package com.quanoto.pet.deps.service.model.request

/**
 * 发布对动态评论
 */

data class RequestPostAddComment (

        //回复用户ID
        var userId:String,
        //动态主键ID
        var communityId:String,
        //回复内容
        var content:String,
) {
        /**
         * These sit outside the constructor, so copy() and equals() skip them.
         */
        var province: String? = null
        var adcode: String? = null
        var longitude: String? = null
        var latitude:String? = null
        var ip:String?=null
}
