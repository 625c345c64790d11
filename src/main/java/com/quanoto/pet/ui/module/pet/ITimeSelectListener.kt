/*
 * Callback that receives the chosen date along with the timeType given when the picker was built.
 */
package com.quanoto.pet.ui.module.pet

import java.util.Date

interface ITimeSelectListener {
    fun onTimeSelect(date: Date, timeType: Int)
}
