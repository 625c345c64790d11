package com.quanoto.pet.infra.event.bus

/**
 * 总线上的一条事件：主题名 + 可选负载。
 */
data class EventObtain(val name: String, val value: Any? = null)
