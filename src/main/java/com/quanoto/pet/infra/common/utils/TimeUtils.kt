/*
 * Formatting and parsing helpers for dates and durations. Every method except seconds2TimeString
 * forwards to utilcode's TimeUtils, so that library's parsing and null handling apply unchanged.
 * The pattern constants are plain strings for the pattern arguments.
 */
package com.quanoto.pet.infra.common.utils

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import com.blankj.utilcode.util.TimeUtils as UtilTime

/**
 * 时间工具：日期格式常量 + 转给 utilcode TimeUtils 的换算。
 */
object TimeUtils {
    const val YMD_PATTERN = "yyyy-MM-dd"
    const val YMD_PATTERN_CN = "yyyy年MM月dd日"
    const val YMD_PATTERN_EN = "yyyy/MM/dd"

    /** yyyy-MM-dd HH:mm:ss */
    @get:JvmName("defaultFormat")
    val defaultFormat: SimpleDateFormat
        get() = getSafeDateFormat("yyyy-MM-dd HH:mm:ss")

    /**
     * Java-facing twin of the defaultFormat property. Both ask getSafeDateFormat for the same
     * pattern on every call instead of holding a field.
     */
    @JvmStatic fun getDefaultFormat(): SimpleDateFormat = defaultFormat
    @JvmStatic fun getSafeDateFormat(pattern: String): SimpleDateFormat = UtilTime.getSafeDateFormat(pattern)
    @JvmStatic fun getNowString(format: DateFormat): String = UtilTime.getNowString(format)
    @JvmStatic fun millis2String(millis: Long, pattern: String): String = UtilTime.millis2String(millis, pattern)
    @JvmStatic fun string2Millis(time: String?, pattern: String): Long = UtilTime.string2Millis(time, pattern)
    @JvmStatic fun string2Date(time: String?, pattern: String): Date? = UtilTime.string2Date(time, pattern)
    @JvmStatic fun date2String(date: Date, pattern: String): String = UtilTime.date2String(date, pattern)
    @JvmStatic fun getTimeSpanByNow(time: String?, unit: Int): Long = UtilTime.getTimeSpanByNow(time, unit)
    /**
     * Passes the current time as the first instant and the given millis as the second, so the sign
     * follows getTimeSpan's argument order.
     */
    @JvmStatic fun getTimeSpanByNow(millis: Long, unit: Int): Long = UtilTime.getTimeSpan(System.currentTimeMillis(), millis, unit)
    @JvmStatic fun getFriendlyTimeSpanByNow(time: String?, format: DateFormat): String = UtilTime.getFriendlyTimeSpanByNow(time, format)

    /** 秒数 → "mm:ss"（满一小时为 "h:mm:ss"）。 */
    @JvmStatic
    fun seconds2TimeString(seconds: Int): String {
        // Negative input is clamped to zero, which gives "00:00". Example: 3725 gives h = 1, m =
        // 2, sec = 5, so "1:02:05"; 125 gives "02:05".
        val s = seconds.coerceAtLeast(0)
        val h = s / 3600
        val m = s % 3600 / 60
        val sec = s % 60
        return if (h > 0) String.format("%d:%02d:%02d", h, m, sec) else String.format("%02d:%02d", m, sec)
    }
}
