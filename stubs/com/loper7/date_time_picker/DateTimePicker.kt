// Stand-in for loper7 DateTimePicker's com.loper7.date_time_picker.DateTimePicker: year / month / day wheels between a min and max time, reporting the picked millis.
package com.loper7.date_time_picker

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import com.loper7.date_time_picker.number_picker.NumberPicker
import java.util.Calendar

/**
 * Only year, month and day wheels exist in this stub, unlike the library's DateTimePicker, which
 * can also show hour, minute and second wheels; the time of day in the millis passed to
 * setDefaultMillisecond is carried through unchanged.
 */
class DateTimePicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private val yearPicker = NumberPicker(context)
    private val monthPicker = NumberPicker(context)
    private val dayPicker = NumberPicker(context)
    private val calendar = Calendar.getInstance()
    private var minMillis = 0L
    private var maxMillis = Long.MAX_VALUE
    private var showLabel = true
    private var callback: ((Long) -> Unit)? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        for (picker in arrayOf(yearPicker, monthPicker, dayPicker)) {
            picker.wrapSelectorWheel = false
            addView(picker, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            picker.setOnValueChangedListener { _, _, _ ->
                val day = dayPicker.value
                calendar.set(Calendar.DAY_OF_MONTH, 1)
                calendar.set(Calendar.YEAR, yearPicker.value)
                calendar.set(Calendar.MONTH, monthPicker.value - 1)
                calendar.set(Calendar.DAY_OF_MONTH, minOf(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)))
                refresh()
                callback?.invoke(calendar.timeInMillis)
            }
        }
        refresh()
    }

    fun setDefaultMillisecond(time: Long) {
        calendar.timeInMillis = time
        refresh()
    }

    fun setMinMillisecond(time: Long) {
        minMillis = time
        refresh()
    }

    fun setMaxMillisecond(time: Long) {
        maxMillis = if (time <= 0) Long.MAX_VALUE else time
        refresh()
    }

    fun showLabel(b: Boolean) {
        showLabel = b
        refresh()
    }

    fun setOnDateTimeChangedListener(callback: ((Long) -> Unit)?) {
        this.callback = callback
    }

    /** 把日期限制在范围内，并按当前年月重设三个滚轮的范围。 */
    private fun refresh() {
        if (maxMillis < minMillis) maxMillis = minMillis
        calendar.timeInMillis = calendar.timeInMillis.coerceIn(minMillis, maxMillis)
        val min = Calendar.getInstance().apply { timeInMillis = minMillis }
        val max = Calendar.getInstance().apply { timeInMillis = maxMillis.coerceAtMost(253402271999000L) }
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH) + 1
        val atMinYear = year == min.get(Calendar.YEAR)
        val atMaxYear = year == max.get(Calendar.YEAR)
        val atMinMonth = atMinYear && month == min.get(Calendar.MONTH) + 1
        val atMaxMonth = atMaxYear && month == max.get(Calendar.MONTH) + 1
        setRange(yearPicker, min.get(Calendar.YEAR), max.get(Calendar.YEAR), year, "年")
        setRange(monthPicker, if (atMinYear) min.get(Calendar.MONTH) + 1 else 1,
            if (atMaxYear) max.get(Calendar.MONTH) + 1 else 12, month, "月")
        setRange(dayPicker, if (atMinMonth) min.get(Calendar.DAY_OF_MONTH) else 1,
            if (atMaxMonth) max.get(Calendar.DAY_OF_MONTH) else calendar.getActualMaximum(Calendar.DAY_OF_MONTH),
            calendar.get(Calendar.DAY_OF_MONTH), "日")
    }

    private fun setRange(picker: NumberPicker, from: Int, to: Int, value: Int, label: String) {
        picker.minValue = 0
        picker.maxValue = to
        picker.minValue = from
        picker.value = value
        picker.setFormatter { v -> if (showLabel) "$v$label" else v.toString() }
    }
}
