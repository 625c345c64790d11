/*
 * Converts between Date objects, formatted strings and epoch timestamps; some methods take seconds
 * (second2String, formatDate(Long, String)) and others milliseconds (second2StringFileManager, the
 * getXFromTimestamp and isSame helpers). Each call builds its own SimpleDateFormat or Calendar in
 * the default time zone and locale, so calls share nothing but the pattern fields. The
 * second2String variants pick a pattern with the year for times in another year and a shorter one
 * for the current year. The duration helpers at the end turn a second count into unit text.
 */
package com.quanoto.pet.infra.common.utils

import android.annotation.SuppressLint

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 时间相关的工具方法
 */
object DatetimeUtil {

    const val DATE_PATTERN = "yyyy-MM-dd"
    const val DATE_PATTERN_CHINESE = "yyyy年MM月dd日"
    const val DATE_PATTERN_POINT = "yyyy.MM.dd"
    const val DATE_PATTERN_MISS_YEAR_TIME = "MM-dd"
    const val DATE_PATTERN_YEAR_DAY = "yyyy月MM日"

    /**
     * Unlike the const patterns above, these are mutable vars, so assigning one changes it for
     * every later caller in the process.
     */
    var DATE_PATTERN_SS = "yyyy.MM.dd HH:mm:ss"
    var DATE_PATTERN_SS_ = "yyyy-MM-dd HH:mm:ss"
    var DATE_PATTERN_MM = "yyyy-MM-dd HH:mm"
    var DATE_PATTERN_MISS_YEAR = "MM-dd HH:mm"
    var DATE_PATTERN_SS_MISS_YEAR = "MM-dd HH:mm:ss"
    var DATE_PATTERN_HMS = "HH:mm:ss"

    /**格式化日期*/
    @SuppressLint("SimpleDateFormat")
    fun formatDate(date: Date?, formatStyle: String): String {
        // A null date gives an empty string rather than an exception.
        var time = ""
        if (null != date) {
            val df = SimpleDateFormat(formatStyle)
            time = df.format(date)
        }
        return time
    }

    fun getNow(): Date {
        return Date(Date().time)
    }

    fun getNows(): Date {
        // Round-trips now through DATE_PATTERN, so the time of day is dropped and the result is
        // midnight today.
        return formatDate(DATE_PATTERN, getNow())
    }

    fun formatDate(formatStyle: String, formatStr: String): Date {
        val sdf = SimpleDateFormat(formatStyle)
        var date = Date()
        try {
            // A string that does not match formatStyle makes parse throw, and the catch returns
            // midnight today instead of failing.
            date.setTime(sdf.parse(formatStr).getTime())
        } catch (e: Exception) {
            println(e.message)
            date = getNows()
        }
        return date
    }

    fun getCustomTime(dateStr: String): Date {
        return formatDate(DATE_PATTERN, dateStr)
    }

    fun get13Timestamp(): Long { // 获取当前的精确到毫秒的时间戳
        return Calendar.getInstance().timeInMillis
    }

    fun get10Timestamp(): Long { // 获取当前10位的时间戳
        // Integer division truncates to whole seconds, for example 12,999 ms becomes 12.
        return Calendar.getInstance().timeInMillis / 1000
    }

    fun stampToDate(s: String): Date {
        // The string is read as milliseconds; a non-numeric string throws NumberFormatException.
        val lt = java.lang.Long.parseLong(s)
        return Date(lt)
    }

    /**
     * 给出指定的年、月、日、时、分，转成对应的时间戳
     * @return Long
     */
    @SuppressLint("SimpleDateFormat")
    @Throws(ParseException::class)
    fun time2Timestamp(year: Int = 0, month: Int = 0, day: Int = 0, hour: Int = 0, minute: Int = 0): Long {
        // The fields are joined into a DATE_PATTERN_MM string, parsed in the default time zone and
        // divided by 1000, so the result is in seconds.
        return SimpleDateFormat(DATE_PATTERN_MM).parse("$year-$month-$day $hour:$minute")?.time?.div(
            1000
        ) ?: 0L
    }

    @SuppressLint("SimpleDateFormat")
    fun formatDate(timestamp: Long, formatStyle: String): String {
        val df = SimpleDateFormat(formatStyle)
        // The timestamp here is in seconds and is multiplied by 1000 before formatting, so 90
        // formats as 90,000 ms after the epoch.
        return df.format(Date(timestamp * 1000))
    }

    @SuppressLint("SimpleDateFormat")
    fun formatDate(formatStyle: String, date: Date?): Date {
        // A null date returns the current time unformatted.
        if (date == null) return Date()
        val df = SimpleDateFormat(formatStyle)
        // Formatting then re-parsing with one pattern truncates the date to that pattern's
        // precision, e.g. DATE_PATTERN keeps only the day; if parsing fails, date1 stays the
        // current time.
        val str = df.format(date)
        var date1 = Date()
        try {
            date1 = df.parse(str)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return date1
    }

    /**
     * 秒转换为日期
     *
     * @param seconds
     * 秒
     * @return
     */
    fun second2String(
        seconds: Long,
        format: String = DATE_PATTERN_MM,
        formatYearNow: String = DATE_PATTERN_MISS_YEAR
    ): String {
        // Input is in seconds; zero or negative returns "".
        if (seconds <= 0)
            return ""
        var flag = false
        val instance = Calendar.getInstance()
        // The current year is read before timeInMillis is overwritten, so one Calendar supplies
        // both years in turn.
        val year1 = instance.get(Calendar.YEAR)
        instance.timeInMillis = seconds * 1000L
        val year2 = instance.get(Calendar.YEAR)
        if (year1 != year2) {
            flag = true
        }

        val dateformat: SimpleDateFormat

        // A time in another year uses format, which shows the year; one in the current year uses
        // formatYearNow, which by default leaves it out.
        if (flag) {
            dateformat = SimpleDateFormat(format, Locale.getDefault())
        } else {
            dateformat = SimpleDateFormat(formatYearNow, Locale.getDefault())
        }

        // The Long millisecond count is passed straight to format, which DateFormat accepts as a
        // Number.
        val timeString = dateformat.format(seconds * 1000L)

        return timeString
    }

    /**
     * 秒转换为日期
     *
     * @param seconds
     * 秒
     * @return
     */
    fun second2StringNotTime(seconds: Long): String {
        if (seconds <= 0)
            return ""
        var flag = false
        val instance = Calendar.getInstance()
        val year1 = instance.get(Calendar.YEAR)
        instance.timeInMillis = seconds * 1000L
        val year2 = instance.get(Calendar.YEAR)
        if (year1 != year2) {
            flag = true
        }

        val dateformat: SimpleDateFormat

        if (flag) {
            // Same year rule as second2String but date only: another year gives yyyy-MM-dd, the
            // current year MM-dd.
            dateformat = SimpleDateFormat("yyyy-MM-dd")
        } else {
            dateformat = SimpleDateFormat("MM-dd")
        }

        val timeString = dateformat.format(seconds * 1000L)

        return timeString
    }

    /**
     * Unlike second2String this takes milliseconds, using DATE_PATTERN_MM for other years and
     * DATE_PATTERN_MISS_YEAR for the current year.
     */
    fun second2StringFileManager(timestamp: Long): String {
        if (timestamp <= 0)
            return ""
        var flag = false
        val instance = Calendar.getInstance()
        val year1 = instance.get(Calendar.YEAR)
        instance.timeInMillis = timestamp
        val year2 = instance.get(Calendar.YEAR)
        if (year1 != year2) {
            flag = true
        }

        val dateformat: SimpleDateFormat

        if (flag) {
            dateformat = SimpleDateFormat(DATE_PATTERN_MM)
        } else {
            dateformat = SimpleDateFormat(DATE_PATTERN_MISS_YEAR)
        }

        val timeString = dateformat.format(timestamp)

        return timeString
    }

    fun getDateFromTimestamp(time: Long): Date {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        return calendar.time
    }

    fun isIn7Day(time: Long): Boolean {
        val start = Date()
        // A zero time counts as now and so is always inside the window; the comparison is strict,
        // and future times are inside too.
        val end = if (time == 0L) Date().time else time
        val calendar = Calendar.getInstance()
        calendar.time = start
        // Stepping back seven calendar days through Calendar keeps the local clock time rather
        // than subtracting a fixed millisecond count.
        calendar.add(Calendar.DAY_OF_YEAR, -7)
        val weekAgo = calendar.time
        return weekAgo.time < end
    }

    fun isSameYear(time1: Long, time2: Long): Boolean {
        val cal1 = Calendar.getInstance()
        val cal2 = Calendar.getInstance()
        cal1.timeInMillis = time1
        cal2.timeInMillis = time2
        val first = cal1.get(Calendar.YEAR)
        val second = cal2.get(Calendar.YEAR)
        return first == second
    }

    fun isSameDay(l1: Long, l2: Long): Boolean {
        val d1 = getDateFromTimestamp(l1)
        val d2 = getDateFromTimestamp(l2)
        // Both instants become local yyyy-MM-dd strings, so they match whenever they fall on the
        // same calendar day in the default zone.
        val s: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val day1 = s.format(d1)
        val day2 = s.format(d2)
        return day1 == day2
    }

    fun getMonthFromTimestamp(time: Long): Int {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        // Calendar.MONTH is zero-based, so January comes back as 1 after the +1.
        return calendar[Calendar.MONTH] + 1
    }

    fun getDayFromTimestamp(time: Long): Int {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        return calendar[Calendar.DAY_OF_MONTH]
    }

    fun getYearFromTimestamp(time: Long): Int {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        return calendar[Calendar.YEAR]
    }

    /**
     * 秒转换为时,分,秒
     */
    fun secondToHourMinuteSecond(seconds: Long): String {
        // For 3725 s: hour 1, minute 62 % 60 = 2, sec 5, giving 1时2分5秒; zero parts are left out,
        // so 0 s gives an empty string.
        val hour = (seconds / 3600).toInt()
        val minute = (seconds / 60 % 60).toInt()
        val sec = (seconds % 60).toInt()

        val sb = StringBuilder()
        if (hour > 0){
            sb.append("${hour}时")
        }
        if(minute > 0){
            sb.append("${minute}分")
        }
        if (sec > 0){
            sb.append("${sec}秒")
        }

        return sb.toString()
    }

    /**
     * 秒数转换成运动时间
     * 不足1分钟时返回1min
     * 超过60分钟时返回>60min
     * 其余返回Nmin，N为分钟数
     */
    fun sliceTime(sec: Long): String {
        // Integer division truncates: 59 s gives 0 and "1min", 3659 s gives 60 and "60min", 3660 s
        // gives 61 and ">60min".
        val numOfMinute = sec / 60
        return if (numOfMinute > 60) {
            ">60min"
        } else if (numOfMinute >= 1) {
            "${numOfMinute}min"
        } else {
            "1min"
        }
    }

    fun secondToHourMinute(seconds: Long): String? {
        val hour = (seconds / 3600).toInt()
        val minute = (seconds / 60 % 60).toInt()
        // Hour and minute are spread as varargs from an Any? array, so 3725 s gives "01:02"; hours
        // are not wrapped at 24, and 90000 s gives "25:00".
        return String.format("%02d:%02d", *arrayOfNulls<Any?>(2).also {
            it[0] = hour
            it[1] = minute
        })
    }

    fun secondToHourMinutes(seconds: Long, hourUnit: String = "小时", minuteUnit: String = "分钟"): String {
        // Anything under a minute is reported as one minute; otherwise seconds are dropped and
        // zero parts skipped, so 3605 s gives 1小时 and 3660 s gives 1小时1分钟.
        if (seconds < 60) return "1${minuteUnit}"

        val hour = (seconds / 3600).toInt()
        val minute = (seconds / 60 % 60).toInt()
        val sbTime = StringBuilder()
        if (hour > 0) {
            sbTime.append("${hour}${hourUnit}")
        }

        if (minute > 0) {
            sbTime.append("${minute}${minuteUnit}")
        }

        return sbTime.toString()
    }

}
