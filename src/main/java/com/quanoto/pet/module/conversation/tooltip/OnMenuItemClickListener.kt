/*
 * Receives a clicked item together with its message, and a dismiss notice whose default does
 * nothing.
 */
package com.quanoto.pet.module.conversation.tooltip

import com.quanoto.pet.deps.service.model.chats.ContentUI
import com.quanoto.pet.deps.service.model.chats.MessageUI

interface OnMenuItemClickListener {
    fun onMenuItemClick(menuItem: MenuItem, message: MessageUI<out ContentUI>)
    fun onMenuDismiss(){

    }
}
