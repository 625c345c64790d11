/*
 * Wraps a single nickname string in one read-only property.
 */
package com.quanoto.pet.deps.service.model.response

data class RandomNickName(val nickName: String)
