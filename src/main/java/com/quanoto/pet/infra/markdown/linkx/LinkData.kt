package com.quanoto.pet.infra.markdown.linkx

/**
 * Payload of the news-link event: id, link text, guide id.
 */
data class LinkData(val link: String, val content: String, val guideId: Int)
