/*
 * Pairs a page path with an integer type; both values are required.
 */
package com.quanoto.pet.sdk.jpush

data class PushExtrasData(
    val pagePath: String,
    val type: Int
)
