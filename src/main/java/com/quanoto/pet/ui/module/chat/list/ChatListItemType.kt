/*
 * Integer view-type ids for chat list rows: chat item and add entry.
 */
package com.quanoto.pet.ui.module.chat.list

object ChatListItemType {
    const val ITEM_TYPE_CHAT_ITEM = 1
    const val ITEM_TYPE_CHAT_ADD = 2
}
