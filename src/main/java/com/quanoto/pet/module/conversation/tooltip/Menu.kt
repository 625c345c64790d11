/*
 * Builds the menu entries shown for a chat message.
 */
package com.quanoto.pet.module.conversation.tooltip

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.quanoto.pet.R
import com.quanoto.pet.deps.service.model.chats.ContentUI
import com.quanoto.pet.deps.service.model.chats.MessageUI
import com.quanoto.pet.deps.service.model.chats.rawContent
import com.quanoto.pet.infra.common.App

fun MessageUI<out ContentUI>.getMenuItems(
    view: View? = null,
    integer: Int? = null,
    canSelect: Boolean = true,
    canShare: Boolean = false,
    canEdit: Boolean = true
): List<MenuItem> {
    val menu = mutableListOf<MenuItem>()

    // In copy mode the menu holds only the single Copy entry and returns before the view is
    // checked.
    if (copyMode) {
        menu += MenuItem(
            R.drawable.chats_menu_icon_copy,
            App.context.getString(R.string.copy),
            MenuItemType.Copy
        )
        return menu
    }

    // Outside copy mode, a null view or any view that is not a text view gives an empty menu.
    if (view !is TextView && view !is AppCompatTextView) {
        return menu
    }

    // Non-empty raw content adds two entries, full-text Copy and CopySep; empty content leaves the
    // list empty.
    if (contents.rawContent().isNotEmpty()) {
        menu += MenuItem(
            R.drawable.chats_menu_icon_copy,
            App.context.getString(R.string.copy_full_text),
            MenuItemType.Copy
        )
        menu += MenuItem(
            R.drawable.chats_menu_icon_copy_split,
            App.context.getString(R.string.copy_sep),
            MenuItemType.CopySep
        )
    }

    return menu
}
