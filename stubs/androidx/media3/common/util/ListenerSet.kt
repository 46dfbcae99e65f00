// Stand-in for Media3 (androidx.media3:media3-common): listeners that receive queued events in order.
package androidx.media3.common.util

import androidx.media3.common.FlagSet
import java.util.ArrayDeque
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Events are queued with a flag and delivered on [flushEvents]; once a flush has delivered every
 * queued event, each listener that received any gets [IterationFinishedEvent] with the flags of
 * the events it received. An event queued while a flush runs is delivered by that same flush.
 */
class ListenerSet<T : Any?>(private val iterationFinishedEvent: IterationFinishedEvent<T>) {

    fun interface Event<T> {
        fun invoke(listener: T)
    }

    fun interface IterationFinishedEvent<T> {
        fun invoke(listener: T, eventFlags: FlagSet)
    }

    private class ListenerHolder<T>(val listener: T) {
        var flagsBuilder = FlagSet.Builder()
        var released = false

        fun invoke(eventFlag: Int, event: Event<T>) {
            if (released) return
            if (eventFlag != FlagSet.UNSET) flagsBuilder.add(eventFlag)
            event.invoke(listener)
        }

        fun iterationFinished(event: IterationFinishedEvent<T>) {
            if (released || flagsBuilder.isEmpty) return
            val flags = flagsBuilder.build()
            flagsBuilder = FlagSet.Builder()
            event.invoke(listener, flags)
        }
    }

    private val listeners = CopyOnWriteArraySet<ListenerHolder<T>>()
    private val queuedEvents = ArrayDeque<Runnable>()
    private var flushing = false
    private var released = false

    fun add(listener: T) {
        if (released) return
        listeners.add(ListenerHolder(listener))
    }

    fun remove(listener: T) {
        for (holder in listeners) {
            if (holder.listener == listener) {
                holder.released = true
                listeners.remove(holder)
            }
        }
    }

    fun clear() {
        for (holder in listeners) holder.released = true
        listeners.clear()
    }

    fun size(): Int = listeners.size

    fun queueEvent(eventFlag: Int, event: Event<T>) {
        val snapshot = listeners.toList()
        queuedEvents.add(Runnable { for (holder in snapshot) holder.invoke(eventFlag, event) })
    }

    fun flushEvents() {
        if (flushing) return
        flushing = true
        try {
            while (queuedEvents.isNotEmpty()) queuedEvents.removeFirst().run()
            for (holder in listeners) holder.iterationFinished(iterationFinishedEvent)
        } finally {
            flushing = false
        }
    }

    fun sendEvent(eventFlag: Int, event: Event<T>) {
        queueEvent(eventFlag, event)
        flushEvents()
    }

    /** Delivers what the listeners still wait for, then drops them; later events go nowhere. */
    fun release() {
        flushEvents()
        clear()
        released = true
    }
}
