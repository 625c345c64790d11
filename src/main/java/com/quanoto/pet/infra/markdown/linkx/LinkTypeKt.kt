/*
 * Prefix checks: isNews matches "@news=" and isRef matches "@ref" at the start.
 */
@file:JvmName("LinkTypeKt")

package com.quanoto.pet.infra.markdown.linkx

fun String.isNews(): Boolean {
    return startsWith("${LinkType.Flag}${LinkType.News}")
}

fun String.isRef(): Boolean {
    return startsWith("${LinkType.Flag}${LinkType.Ref}")
}
