/*
 * Forwards in-app events to page navigation: construction subscribes it to the event bus for the
 * names in topics(), and each matching event is routed by name in onEvent.
 */
package com.quanoto.pet

import androidx.lifecycle.ViewModel
import com.quanoto.pet.helper.ScenesJumpHelper
import com.quanoto.pet.infra.base.ui.helper.ActivityStackManager
import com.quanoto.pet.infra.event.bus.EventBus
import com.quanoto.pet.infra.event.bus.EventDispatcher
import com.quanoto.pet.infra.event.bus.EventObtain

/**
 * @Description: app 内部消息通信的中转
 */
class AppCommonViewModel : ViewModel() , EventDispatcher{
    init {
        EventBus.get.register(topics(), this)
    }

    override fun onEvent(event: EventObtain) {
        val type = event.name
        val value = event.value
        when (type) {
            "CHECK_URL_TO_NATIVE_PAGE" -> {
                // Only a String value is acted on; any other value, or no activity on top of the
                // stack, drops the event silently.
                if (value is String) {
                    val activity = ActivityStackManager.getTopActivity()
                    if (activity != null){
                        ScenesJumpHelper.checkJumpByType(activity,ScenesJumpHelper.FROM_INTERNAL_LINK,value)
                    }
                }
            }
        }
    }

    fun topics(): Array<String> {
       return arrayOf<String>().toMutableList().apply {
           add("CHECK_URL_TO_NATIVE_PAGE")
       }.toTypedArray()
    }
}
