package com.quanoto.pet.infra.base.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 持有 item 根 View 的 ViewHolder。
 */
open class KLViewHolder(val view: View) : RecyclerView.ViewHolder(view)
