package com.solsaza.baselib.eventbus

/**
 * An EventBus event: a code that says what happened, and optional data. T is `out`, so any
 * EventMessage goes to EventBusUtils.post.
 */
class EventMessage<out T>(val code: Int, val data: T?) {

    constructor(code: Int) : this(code, null)
}
