/*
 * Reads a FlexboxLayoutManager's private mFlexLines list by reflection and wraps each non-null
 * entry in a FlexLineWrapper. Any failure, such as a missing field or a value that is not a List,
 * gives an empty list.
 */
@file:JvmName("SpaceItemDecorationKt")

package com.quanoto.pet.widdget.recyclerview

import com.google.android.flexbox.FlexboxLayoutManager

private fun getFlexLinesInternal(layoutManager: FlexboxLayoutManager): List<FlexLineWrapper> {
    return try {
        val field = layoutManager.javaClass.getDeclaredField("mFlexLines")
        field.isAccessible = true
        val flexLines = field.get(layoutManager) as List<*>
        flexLines.mapNotNull { flexLine ->
            flexLine?.let { FlexLineWrapper(it) }
        }
    } catch (e: Exception) {
        emptyList()
    }
}
