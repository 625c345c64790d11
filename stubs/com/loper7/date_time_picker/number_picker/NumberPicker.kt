// Stand-in for loper7 DateTimePicker's com.loper7.date_time_picker.number_picker.NumberPicker (a number wheel; here the platform NumberPicker).
package com.loper7.date_time_picker.number_picker

import android.content.Context
import android.util.AttributeSet

open class NumberPicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    android.widget.NumberPicker(context, attrs)
