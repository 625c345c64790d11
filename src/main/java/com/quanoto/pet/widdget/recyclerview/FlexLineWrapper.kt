/*
 * Reads a flex line's first index and item count through reflection on its private fields
 * mFirstIndex and mItemCount. Each call looks the field up again, and any failure returns 0
 * instead of throwing.
 */
package com.quanoto.pet.widdget.recyclerview

/**
 * FlexLine 包装类，用于访问内部字段
 */
internal class FlexLineWrapper(private val flexLine: Any) {

    private val clazz = flexLine.javaClass

    fun getFirstIndex(): Int {
        return try {
            val field = clazz.getDeclaredField("mFirstIndex")
            field.isAccessible = true
            field.getInt(flexLine)
        } catch (e: Exception) {
            0
        }
    }

    fun getItemCount(): Int {
        return try {
            val field = clazz.getDeclaredField("mItemCount")
            field.isAccessible = true
            field.getInt(flexLine)
        } catch (e: Exception) {
            0
        }
    }
}
