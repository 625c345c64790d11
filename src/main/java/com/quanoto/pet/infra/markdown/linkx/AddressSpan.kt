package com.quanoto.pet.infra.markdown.linkx

/**
 * Reuses LinkxSpan's click routing and link styling unchanged.
 */
internal class AddressSpan(private val link: String) : LinkxSpan(link) //自动识别出的url
