/*
 * Counts days between today and a birthday or a timestamp, with a Calendar-based version and a
 * java.time version of the birthday count. Both birthday methods first move the birthday into the
 * current year. The Calendar version rolls a birthday that has already passed into next year,
 * while the java.time version returns the absolute distance either way.
 */
package com.quanoto.pet.util

import com.quanoto.pet.infra.common.utils.SystemApiHelper
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.abs

object KlBirthHelp {

    fun calculateDaysToBirthdayLegacy(birthdayStr: String): Int {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        var date: Date? = null
        try {
            date = dateFormat.parse(birthdayStr)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        val today = Calendar.getInstance()
        val birthday = Calendar.getInstance()

        date?.let {
            birthday.time = date
        }

        // Today is taken from midnight so the integer division counts whole days.
        today.set(Calendar.HOUR_OF_DAY, 0)
        today.set(Calendar.MINUTE, 0)
        today.set(Calendar.SECOND, 0)
        today.set(Calendar.MILLISECOND, 0)
        birthday.set(Calendar.YEAR, today.get(Calendar.YEAR))

        var diff = (birthday.timeInMillis - today.timeInMillis) / (1000 * 60 * 60 * 24)

        // A birthday that has already passed this year is counted to its next occurrence, so one
        // that was ten days ago becomes about 355 days.
        if (diff < 0) {
            birthday.add(Calendar.YEAR, 1)
            diff = (birthday.timeInMillis - today.timeInMillis) / (1000 * 60 * 60 * 24)
        }

        return abs(diff.toInt())
    }

    /**
     * 计算从时间戳到当前日期的天数差
     *
     * @param timestamp 时间戳（以毫秒为单位）
     * @return 天数差
     */
    fun getDaysDifference(timestamp: Long): Int {
        val currentTimeMillis = System.currentTimeMillis()
        val differenceInMillis = currentTimeMillis - timestamp
        // Direction is ignored and partial days are dropped, so 36 hours either way gives 1.
        return (abs(differenceInMillis) / (24 * 60 * 60 * 1000)).toInt()
    }

    /**
     * 计算今天与今年生日之间相差的天数（绝对值）
     *
     * @param birthdayStr 输入的生日日期字符串
     * @return 天数差
     */
    fun getDaysUntilBirthday(birthdayStr: String): Int {

        val formatter = SystemApiHelper.createDateFormatter()
        val birthdayDate = LocalDate.parse(birthdayStr, formatter)
        val today = LocalDate.now()

        // withYear moves 29 February to the 28th in non-leap years.
        val nextBirthday = birthdayDate.withYear(today.year)
        val daysUntilBirthday = SystemApiHelper.daysBetween(today, nextBirthday)

        return abs(daysUntilBirthday.toInt())
    }

}
