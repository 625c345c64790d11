/*
 * Shows report reasons as checkable rows where at most one is checked, remembering the choice by
 * adapter position in selectedPos. A tap moves selectedPos and rebinds the previously checked row
 * and the tapped row so their check marks redraw. It then hands the tapped ReportReason to
 * onCheckedChanged.
 */
package com.quanoto.pet.module.community.circle.detail

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quanoto.pet.databinding.ItemReportReasonBinding
import com.quanoto.pet.deps.service.model.response.ReportReason
import com.quanoto.pet.infra.base.ui.adapter.KLBaseAdapter
import com.quanoto.pet.infra.base.ui.adapter.KLVBViewHolder
import com.quanoto.pet.infra.common.kts.clickNoRepeat
import com.quanoto.pet.infra.log.KLLog

/**
 * CommonReportReasonAdapter
 * 通用举报原因适配器
 *
 * 单选模式，通过 [onCheckedChanged] 回调通知外部选中变化
 */
class CommonReportReasonAdapter : KLBaseAdapter<ReportReason, KLVBViewHolder<ItemReportReasonBinding>>() {

    /** 当前选中位置，默认 -1（未选中） */
    var selectedPos: Int = -1

    /** 外部监听选中变化 */
    var onCheckedChanged: ((ReportReason) -> Unit)? = null

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): KLVBViewHolder<ItemReportReasonBinding> {
        val binding = ItemReportReasonBinding.inflate(LayoutInflater.from(context), parent, false)
        return KLVBViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: KLVBViewHolder<ItemReportReasonBinding>,
        @SuppressLint("RecyclerView") position: Int,
        item: ReportReason?
    ) {
        val data = item ?: return
        val binding = holder.binding
        KLLog.d("CommonReportReasonAdapter：---------position>>${position}   selectedPos>>${selectedPos}")

        binding.ctvReason.text = data.reportName
        // The check state is recomputed on every bind, so a recycled row never keeps another row's
        // check mark.
        binding.ctvReason.isChecked = position == selectedPos

        // The handler captures this bind's position, so selectedPos stores the index the row had
        // when it was last bound.
        binding.root.clickNoRepeat {
            val oldPos = selectedPos
            selectedPos = position
            KLLog.d("CommonReportReasonAdapter：---------change selectedPos>>${position}")

            // Rebinding the old row clears its mark. Tapping the already-selected row rebinds that
            // same row twice with no visible change, but the callback still fires.
            notifyItemChanged(oldPos)
            notifyItemChanged(selectedPos)
            onCheckedChanged?.invoke(data)
        }
    }
}
