/*
 * MenuLayout calls this with the MenuItem whose row view was clicked.
 */
package com.quanoto.pet.module.conversation.tooltip

interface InnerOnMenuItemClickListener {
    fun onMenuItemClick(menuItem: MenuItem)
}
