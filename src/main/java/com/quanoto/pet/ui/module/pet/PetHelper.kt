/*
 * Builds a date-only bottom picker that shows year, month and day columns with Chinese unit
 * labels. It uses the custom view_pick_time layout, which has a title and a card rounded only at
 * the top. Its confirm button pushes the selection through to an ITimeSelectListener, tagged with
 * the caller's timeType. The picker is returned unshown, so the caller decides when to display it.
 */
package com.quanoto.pet.ui.module.pet

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.blankj.utilcode.util.ConvertUtils
import com.google.android.material.button.MaterialButton
import com.quanoto.pet.R
import java.util.Calendar

object PetHelper {

    /**
     * Values passed as timeType so that a single listener can tell whether a birthday or an
     * adoption date was picked.
     */
    val TIME_TYPE_BIRTYDAY = 1
    val TIME_TYPE_ADOPTION_TIME = 2

    fun initTimePickView(context: Context, title: String, selectedDate: Calendar, startDate: Calendar, endDate: Calendar,
                         timeType: Int, listener : ITimeSelectListener): TimePickerView {
        val radius = ConvertUtils.dp2px(15f).toFloat()
        val radius2 = ConvertUtils.dp2px(0f).toFloat()

        // This must be a nullable var because the confirm-button lambda captures it before build()
        // returns.
        var mTimePicker: TimePickerView? = null
        //时间选择器
        val builder = TimePickerBuilder(context) { date, _ ->
            //选中事件回调
            listener.onTimeSelect(date!!, timeType)
        }
            .setDate(selectedDate)
            .setRangDate(startDate, endDate)
            .setLayoutRes(R.layout.view_pick_time) {
                it.findViewById<TextView>(R.id.tvTitle).text = title
                val ll_dialog : ConstraintLayout = it.findViewById(R.id.card_pick_container)
                // cornerRadii lists x/y pairs for top-left, top-right, bottom-right and
                // bottom-left, so only the two top corners get the 15dp radius.
                val drawable = GradientDrawable()
                //设置四个角的弧度
                drawable.cornerRadii = floatArrayOf(radius,radius,radius,radius,radius2,radius2,radius2,radius2)
                context?.let {
                    drawable.setColor(ContextCompat.getColor(it,R.color.white))
                    drawable.setStroke(ConvertUtils.dp2px(1f),ContextCompat.getColor(context,R.color.white))
                }
                ll_dialog.background = drawable
                it.findViewById<MaterialButton>(R.id.bt_confirm).setOnClickListener {
                    // returnData makes the picker invoke the builder's selection callback, which
                    // forwards the date to the listener. The picker is closed only after that.
                    mTimePicker?.returnData()
                    mTimePicker?.dismiss()
                }
            }
            .setContentTextSize(18)
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setLabel("年", "月", "日", "时", "分", "秒")
            .setLineSpacingMultiplier(3.5f)
            .setDividerColor(Color.WHITE)
            .setBgColor(0x00FFFFFF)
            .isDialog(false)
            .setTextXOffset(40, 0, -40, 0, 0, 0)
            .setTextColorCenter(0xFFCAB1FF.toInt())
        // The button lambda reads this variable when it is clicked, so it sees the built picker
        // even though the assignment comes after the lambda.
        mTimePicker = builder.build()
        return mTimePicker
    }

}
