/*
 * Listeners live in a CopyOnWriteArrayList, so adding or removing one during a send leaves that
 * send's iteration unchanged. A null listener is ignored, and one added twice runs twice.
 */
package com.alralin.common.utility.bus

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Hands each sent event to every listener added so far, on the sender's thread.
 */
object Bus {

    private val listeners = CopyOnWriteArrayList<(BusEvent) -> Unit>()

    fun getInstance() = this

    fun addListener(listener: ((BusEvent) -> Unit)?) {
        listener?.let { listeners.add(it) }
    }

    fun removeListener(listener: ((BusEvent) -> Unit)?) {
        listeners.remove(listener)
    }

    fun sendEvent(event: BusEvent) {
        listeners.forEach { it(event) }
    }
}

open class BusEvent
