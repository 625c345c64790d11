/*
 * Pairs a scheme id with its content; either one may be null.
 */
package com.quanoto.pet.module.pet.chat.data

data class Scheme(val schemeId: String?, val schemeContent: String?)
