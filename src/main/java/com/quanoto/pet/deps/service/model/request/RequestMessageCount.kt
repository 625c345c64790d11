/*
 * Holds the single user id needed for a message count query.
 */
package com.quanoto.pet.deps.service.model.request

data class RequestMessageCount(
    /**
     * 用户Id
     */
    var userId: String
)
