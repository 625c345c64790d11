package com.quanoto.pet.infra.event.bus

/**
 * 事件接收方：向 EventBus 注册关心的主题后，在主线程收到 onEvent。
 */
interface EventDispatcher {
    /**
     * Runs on the main thread, and only for topics this dispatcher registered.
     */
    fun onEvent(event: EventObtain)
}
