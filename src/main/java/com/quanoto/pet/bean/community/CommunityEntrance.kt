/*
 * Groups optional lists of pet circle and ask entries, both null by default.
 */
package com.quanoto.pet.bean.community

data class CommunityEntrance(
    var petCircle: MutableList<CommunityPetCircle>? = null,
    var ask: MutableList<CommunityAsk>? = null,
)
