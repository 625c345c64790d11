/*
 * Holds three required, mutable strings for one pet circle entry.
 */
package com.quanoto.pet.bean.community

data class CommunityPetCircle(
    var url: String,
    var title: String,
    var urlLink: String,
)
