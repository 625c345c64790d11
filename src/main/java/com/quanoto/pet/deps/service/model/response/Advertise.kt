/*
 * Holds one advertisement's text, links and point settings; only pointType and display lack
 * defaults, so callers must always supply them.
 */
package com.quanoto.pet.deps.service.model.response

data class Advertise(
    var title: String = "",
    var content: String = "",
    var url: String = "",
    var pointType: Int,
    var display: Int,
    var pointUrl: String = "",
)
