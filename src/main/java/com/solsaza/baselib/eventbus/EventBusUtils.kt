/*
 * Wraps the default EventBus so a subscriber can be registered again or unregistered when not
 * registered without error; only EventMessage events are posted.
 */
package com.solsaza.baselib.eventbus

import org.greenrobot.eventbus.EventBus

/**
 * The app's access to the default EventBus.
 */
object EventBusUtils {

    @JvmStatic
    fun register(subscriber: Any) {
        // EventBus throws when the same subscriber is registered twice, so repeated calls are
        // harmless.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber)
        }
    }

    @JvmStatic
    fun unregister(subscriber: Any) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber)
        }
    }

    @JvmStatic
    fun post(event: EventMessage<Any?>) {
        EventBus.getDefault().post(event)
    }

    @JvmStatic
    fun postSticky(event: EventMessage<Any?>) {
        // Also keeps the event as the latest of its class for subscribers that register later.
        EventBus.getDefault().postSticky(event)
    }
}
