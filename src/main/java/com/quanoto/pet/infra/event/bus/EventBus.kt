/*
 * In-process publish/subscribe keyed by topic name. Each dispatcher registers with a set of
 * topics. post picks every subscriber whose set contains the event name and calls it on the main
 * thread: directly when already there, otherwise through a main-looper Handler. The copy-on-write
 * list lets dispatchers register or unregister during a delivery.
 */
package com.quanoto.pet.infra.event.bus

import android.os.Handler
import android.os.Looper
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 进程内事件总线：按主题名分发，回调总在主线程。
 */
class EventBus {
    private class Subscriber(val topics: Set<String>, val dispatcher: EventDispatcher)

    private val subscribers = CopyOnWriteArrayList<Subscriber>()
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    fun register(topics: Array<String>, dispatcher: EventDispatcher) {
        // Removing first makes registration replace rather than add. A dispatcher, matched by
        // identity, appears at most once, and an empty topic array just unregisters it.
        unregister(dispatcher)
        if (topics.isNotEmpty()) subscribers.add(Subscriber(topics.toSet(), dispatcher))
    }

    fun unregister(dispatcher: EventDispatcher) {
        subscribers.removeAll { it.dispatcher === dispatcher }
    }

    fun post(event: EventObtain) {
        val deliver = Runnable {
            subscribers.filter { event.name in it.topics }.forEach { it.dispatcher.onEvent(event) }
        }
        if (Looper.myLooper() == Looper.getMainLooper()) deliver.run() else mainHandler.post(deliver)
    }

    companion object {
        @JvmStatic
        val get: EventBus by lazy { createDefault() }

        @JvmStatic
        fun createDefault(): EventBus = EventBus()
    }
}

/** 发送事件：postEvent("UPDATE_USER_INFO") / postEvent(name, value)。 */
fun postEvent(name: String, value: Any? = null) = EventBus.get.post(EventObtain(name, value))

/** "UPDATE_USER_INFO".postEvent() */
@JvmName("postEventOf")
fun String.postEvent(value: Any? = null) = postEvent(this, value)
