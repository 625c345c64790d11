/*
 * Recycler adapter that shows each operation string as one text row, inflating a fresh item
 * binding for each view holder.
 */
package com.quanoto.pet.widdget.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quanoto.pet.databinding.ItemOperationTextBinding
import com.quanoto.pet.infra.base.ui.adapter.KLBaseAdapter
import com.quanoto.pet.infra.base.ui.adapter.KLVBViewHolder

class OperationAdapter(operationList: List<String>) :
    KLBaseAdapter<String, KLVBViewHolder<ItemOperationTextBinding>>(operationList) {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
        KLVBViewHolder(
            ItemOperationTextBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: KLVBViewHolder<ItemOperationTextBinding>, pos: Int, item: String?) {
        // A null item leaves the text untouched, so a recycled row keeps whatever label it showed
        // before.
        item?.let {
            holder.binding.tvOperation.text = it
        }
    }
}
