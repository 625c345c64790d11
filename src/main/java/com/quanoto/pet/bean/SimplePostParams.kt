/*
 * Data class holding nine optional parameters, each defaulting to null.
 */
package com.quanoto.pet.bean

/**
 * Because every property has a default, named arguments can fill any subset, for example
 * SimplePostParams(petId = id).
 */
data class SimplePostParams(
        val petType:Int? = null,
        val code:String? = null,
        val phoneNumber:String? = null,
        val token:String? = null ,
        val petId:String? = null,
        val userId:String?=null,
        val status:Int? = null,
        val categoryId:Int? = null,
        val keyword:String? = null
)
