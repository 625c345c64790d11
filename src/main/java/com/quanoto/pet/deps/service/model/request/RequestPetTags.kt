/*
 * Pairs an integer category id with an integer pet type, both required.
 */
package com.quanoto.pet.deps.service.model.request

data class RequestPetTags (

        //宠物种类
        var categoryId:Int,

        //宠物类型
        var petType:Int,

)
