/*
 * Formats and measures dates for display: it reformats a stored birthday string, turns a birthday
 * into an age label, and checks how old a message is from the timestamp at the front of its ID.
 * Dates are parsed through TimeUtils with YMD_PATTERN. The message check expects IDs shaped like
 * those from MessageHelper.generatedLocalMsgId.
 */
package com.quanoto.pet.util

import com.quanoto.pet.infra.common.utils.TimeUtils
import java.util.Calendar
import java.util.Date
import kotlin.math.abs

object KLTimeHelp {

    /**
     * 将 YMD 格式的日期字符串按 format 格式化，解析异常时使用当前日期
     */
    fun birthdayYMD2YMDCN(
        ymdStr: String,
        format: String = TimeUtils.YMD_PATTERN_CN
    ): String {
        val date = try {
            TimeUtils.string2Date(ymdStr, TimeUtils.YMD_PATTERN)
        } catch (e: Exception) {
            // A thrown parse error falls back to today's date, while a null result gives the
            // "-/-/-" placeholder below.
            Date()
        }

        return date?.let { TimeUtils.date2String(it, format) } ?: "-/-/-"
    }

    /**
     * 取 ID 中第一个 "-" 之前的时间戳
     */
    private fun extractTimestampFromUniqueId(s: String): Long {
        val parts = s.split("-")
        // A string without "-" is parsed whole, and a non-numeric head throws
        // NumberFormatException to the caller.
        return parts.first().toLong()
    }

    /**
     * 计算从 YMD 字符串到当前日期的年龄或天数
     *
     * @param ymdStr 输入的 YMD 格式日期字符串
     * @param yearStr 用于表示年份的字符串，默认为 "岁"
     * @return 表示年龄、月数或天数的字符串
     */
    fun getAgeFromYMD(ymdStr: String, yearStr: String = "岁"): String {
        val date = TimeUtils.string2Date(ymdStr, TimeUtils.YMD_PATTERN)
        val cNow = Date()
        date?.let {
            val calendar = Calendar.getInstance().apply {
                time = cNow
            }
            val calendarBirth = Calendar.getInstance().apply {
                time = date
            }
            val yearNow = calendar.get(Calendar.YEAR)
            val monthNow = calendar.get(Calendar.MONTH)
            val dayOfMonthNow = calendar.get(Calendar.DAY_OF_MONTH)
            val yearBir = calendarBirth.get(Calendar.YEAR)
            val monthBir = calendarBirth.get(Calendar.MONTH)
            val dayOfMonthBir = calendarBirth.get(Calendar.DAY_OF_MONTH)
            var age: Int
            var month: Int
            var day: Int
            // 计算年龄
            age = yearNow - yearBir
            // 计算月数
            month = monthNow - monthBir
            // 计算日数
            day = dayOfMonthNow - dayOfMonthBir
            // Example: born in month 3 on day 20, and today is month 2, day 10, three years later.
            // That gives age 3, month -1, day -10. Day then becomes -10 plus the birth month's 31
            // days, which is 21, and month becomes -2.
            if (day < 0) { // 当前日期的“日”比生日的“日”小
                month--
                // 借一个月，按生日所在月的天数补足
                day =
                    day + calendarBirth.getActualMaximum(Calendar.DAY_OF_MONTH)
            }
            // 不满一年
            if (month < 0) {
                // Continuing the example, month -2 becomes 10 and age becomes 2, so the result is
                // "2岁10月".
                age--
                // 距离上年月数 = 当前月 + （12 - 生日月）
                month = month + 12
            }
            // Under one year only months are shown, and under one month only days are shown.
            if (age > 0) return "$age$yearStr$month" + "月"
            if (month > 0) return "$month" + "月"
            return "$day" + "天"
        }
        // A null parse result gives an empty string.
        return ""
    }


    /**
     * 根据消息ID判断发送时间与当前时间的间隔是否太长
     * @param clientMsgId 消息ID => timestamp-userId-petId
     * @param thresholdMillis 阈值（毫秒），判断间隔是否太长的时间阈值
     * @return 若间隔太长或ID无法解析，则返回 true；否则返回 false
     */
    fun getMsgIntervalTooLong(clientMsgId: String, thresholdMillis: Long): Boolean {
        return try {
            val msgTimestamp = extractTimestampFromUniqueId(clientMsgId)
            val currentTimestamp = System.currentTimeMillis()
            abs(currentTimestamp - msgTimestamp) > thresholdMillis
        } catch (e: Exception) {
            // Any parse failure, including an empty ID, counts as too long.
            true
        }
    }

}
