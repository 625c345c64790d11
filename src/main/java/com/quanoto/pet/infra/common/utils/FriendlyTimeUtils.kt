/*
 * Turns millisecond timestamps into short Chinese date labels and year checks by reading them
 * through a Calendar in the device's default time zone and comparing fields with the current
 * moment. Each call builds its own Calendar and SimpleDateFormat, so the methods share no state
 * and can be called in any order.
 */
package com.quanoto.pet.infra.common.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object FriendlyTimeUtils {

    /**
     * These are millisecond durations: MIN is 60,000, HOUR is 3,600,000 and DAY is 86,400,000, all
     * within Int range.
     */
    const val SEC = 1000
    const val MIN = 60 * SEC
    const val HOUR = 60 * MIN
    const val DAY = 24 * HOUR

    private const val MONTH_DAY_FORMAT = "M月d日"
    private const val MONTH_FORMAT = "MM月"

    // --- 辅助方法 ---
    private val weeOfToday: Long
        get() {
            val cal = Calendar.getInstance()
            cal.set(Calendar.HOUR_OF_DAY, 0)
            cal.set(Calendar.SECOND, 0)
            cal.set(Calendar.MINUTE, 0)
            cal.set(Calendar.MILLISECOND, 0)
            return cal.timeInMillis
        }

    /**
     * 定义友好时间（仅对比日期）
     *
     * @param timeMillis 时间戳
     * @return 友好时间
     */
    fun getFriendlyTimeSpanByNow(timeMillis: Long): String {
        val currentCal = Calendar.getInstance()
        val targetCal = Calendar.getInstance().apply { this.timeInMillis = timeMillis }

        val currentYear = currentCal.get(Calendar.YEAR)
        val targetYear = targetCal.get(Calendar.YEAR)

        // Day-of-year numbers repeat every year, so "today" needs both the day and the year to
        // match.
        val currentDay = currentCal.get(Calendar.DAY_OF_YEAR)
        val targetDay = targetCal.get(Calendar.DAY_OF_YEAR)

        // 如果年份相同且日期相同，则判定为今天
        if (currentDay == targetDay && currentYear == targetYear) {
            return "今天"
        }

        // 如果目标年份不早于今年，显示月份和日期
        if (currentYear - targetYear <= 0) {
            val format = SimpleDateFormat(MONTH_DAY_FORMAT, Locale.getDefault())
            return format.format(targetCal.time)
        }

        // 其他情况显示月份
        val format = SimpleDateFormat(MONTH_FORMAT, Locale.getDefault())
        return format.format(targetCal.time)
    }

    /**
     * @param timeMillis 时间戳
     * @return 年份
     */
    fun getYearText(timeMillis: Long): Int {
        val cal = Calendar.getInstance()
        cal.timeInMillis = timeMillis
        return cal.get(Calendar.YEAR)
    }

    /**
     * 是否是今年
     *
     * @param timeMillis 时间戳
     * @return true 是今年
     */
    fun isThisYear(timeMillis: Long): Boolean {
        val currentCal = Calendar.getInstance()
        val targetCal = Calendar.getInstance().apply { this.timeInMillis = timeMillis }
        return currentCal.get(Calendar.YEAR) == targetCal.get(Calendar.YEAR)
    }
}
