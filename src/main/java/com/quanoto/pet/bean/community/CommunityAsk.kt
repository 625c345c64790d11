/*
 * Holds four required, mutable strings for one ask entry.
 */
package com.quanoto.pet.bean.community

data class CommunityAsk(
    var url: String,
    var url2: String,
    var title: String,
    var subTitle: String,
)
