/*
 * One menu entry: icon resource, label, MenuItemType code and optional extras.
 */
package com.quanoto.pet.module.conversation.tooltip

class MenuItem(
    val icon: Int = 0,
    var name: String = "",
    var type: Int = 0,
    var extra: Map<String, Any>? = null
)
