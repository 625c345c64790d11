/*
 * Data class pairing an optional pet id with an optional sound id, both defaulting to null.
 */
package com.quanoto.pet.bean

data class RequestSaveSound(val petId:String?=null ,val soundId:Int?=null)
