package com.quanoto.pet.infra.markdown.linkx

/**
 * Fragments joined as Flag plus a type to mark special link targets.
 */
object LinkType {
    const val Flag = "@"
    const val News = "news="
    const val Ref = "ref"
}
