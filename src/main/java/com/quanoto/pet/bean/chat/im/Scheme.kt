/*
 * Pairs a scheme id with its content, and either may be null.
 */
package com.quanoto.pet.bean.chat.im

data class Scheme(val schemeId: String?, val schemeContent: String?)
