/*
 * Declares two layout-dependent RecyclerView operations: getting the last visible item position
 * and full-span setup for a given item view.
 */
package com.quanoto.pet.infra.base.ui.loadmore

import android.view.View
import androidx.recyclerview.widget.RecyclerView

interface AdapterInterface {
    fun getLastVisibleItemPosition(recyclerView: RecyclerView): Int
    fun setItemFullSpan(holder: View, recyclerView: RecyclerView)
}
