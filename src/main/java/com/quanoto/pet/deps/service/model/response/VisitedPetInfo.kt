/*
 * Links a visiting pet to the visited user and pet; only petType is required.
 */
package com.quanoto.pet.deps.service.model.response

data class VisitedPetInfo(
   val petId:String = "",
   val petType:Int  ,
   val beVisitedUserId:String? ="",
   val beVisitedPetId:String? = "" ,
   val beVisitedPetProfileUrl:String? = ""

)
