package com.quanoto.pet.deps.service.model.request

/**
 * 获取【宠物分类】列表
 */

data class RequestPetCategory (

        //宠物类型
        var petType:Int,
)
