/*
 * Turns numeric strings into integers, returning 0 whenever parsing throws, and picks a random
 * integer from an inclusive range.
 */
package com.quanoto.pet.util

import kotlin.math.roundToInt

object NumUtils {
    /**
     * 获取一个int随机数
     */
    fun getIntFromStr(min: Int, max: Int): Int {
        // Both ends are included, and random() throws if min is greater than max.
        return (min..max).random()
    }
    fun getRoundedIntFromStr(numStr: String): Int {
        return try {
            numStr.toDouble().roundToInt()
        } catch (e: Exception) {
            0
        }
    }
    fun getIntFromStr(numStr: String): Int {
        return try {
            // toInt truncates toward zero, so "3.9" gives 3 here but 4 from getRoundedIntFromStr.
            numStr.toFloat().toInt()
        } catch (e: Exception) {
            0
        }
    }
}
