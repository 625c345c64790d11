package com.quanoto.pet.ui.module.chat

/**
 * 聊天页事件总线主题（ChatActivity.topics 中订阅）
 */
object BusConfig {
    /**
     * Topic strings must match the subscribers' topics exactly.
     */
    const val ADD_ITEM_MSG = "ADD_ITEM_MSG"
    const val UPDATE_ITEM_MSG_STATUS = "UPDATE_ITEM_MSG_STATUS"
    const val CHECK_REMOVE_COUNTDOWN_ITEM_MSG = "CHECK_REMOVE_COUNTDOWN_ITEM_MSG"
}
