/*
 * Takes the SocketMessageEvent stored under the "event" extra of each received broadcast and hands
 * it to the callback. Broadcasts without that extra are ignored.
 */
package com.quanoto.pet.ui.module.chat

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import unnamed.SocketMessageEvent

class WebSocketBroadcastReceiver(private val callback: (SocketMessageEvent) -> Unit) :
    BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val message = intent.getParcelableExtra<SocketMessageEvent>("event")
        if (message != null) {
            callback.invoke(message)
        }
    }
}
