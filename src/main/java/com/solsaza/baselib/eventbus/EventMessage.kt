package com.solsaza.baselib.eventbus

/**
 * An EventBus event: a code that says what happened, and data (null when an event carries none). T is
 * `out`, so any EventMessage goes to EventBusUtils.post.
 */
class EventMessage<out T>(val code: Int, val data: T) {

    @Suppress("UNCHECKED_CAST")
    constructor(code: Int) : this(code, null as T)
}
