/*
 * Value type bundling an integer level, a title and an integer y.
 */
package com.quanoto.pet.infra.markdown

data class Catalog(
    val level: Int,
    val title: String,
    val y: Int
)
