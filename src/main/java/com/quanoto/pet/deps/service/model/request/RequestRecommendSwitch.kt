/*
 * Carries the user ID and registration ID together with the Int recommendation switch value.
 */
package com.quanoto.pet.deps.service.model.request

data class RequestRecommendSwitch(
    var userId:String,//用户ID
    var registrationId:String,//极光ID
    var personalizedRecommend:Int//开关
)
