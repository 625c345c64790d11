/*
 * Holds one list of community items alongside a total count and a hasNext flag.
 */
package com.quanoto.pet.bean.community

data class UserCommunityListData(
    val total: Int,
    val hasNext: Boolean,
    val rows: List<UserCommunityItem>,
)
