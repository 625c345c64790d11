/*
 * Reports a tapped box item's index, placeholder state and list.
 */
package com.quanoto.pet.infra.markdown.medias.base

import com.quanoto.pet.infra.markdown.data.RichBase

interface OnBoxItemClickListener<T:RichBase> {
    fun onItemClick(index:Int,isPlaceholder:Boolean,dataList:List<T>)
}
