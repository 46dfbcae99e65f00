// Stand-in for AndroidX WorkManager (androidx.work:work-runtime): tracks one device state (network,
// battery...) while it has listeners, and tells them each change.
package androidx.work.impl.constraints.trackers

import android.content.Context
import androidx.work.impl.constraints.ConstraintListener

abstract class ConstraintTracker<T>(context: Context) {
    private val listeners = LinkedHashSet<ConstraintListener<T>>()
    private var currentState: T? = null

    abstract val initialState: T

    abstract fun startTracking()

    abstract fun stopTracking()

    fun addListener(listener: ConstraintListener<T>) {
        val value = synchronized(listeners) {
            if (!listeners.add(listener)) return
            if (listeners.size == 1) {
                currentState = initialState
                startTracking()
            }
            @Suppress("UNCHECKED_CAST")
            currentState as T
        }
        listener.onConstraintChanged(value)
    }

    fun removeListener(listener: ConstraintListener<T>) {
        synchronized(listeners) {
            if (listeners.remove(listener) && listeners.isEmpty()) stopTracking()
        }
    }

    var state: T
        get() = synchronized(listeners) { currentState ?: initialState }
        set(value) {
            val toTell = synchronized(listeners) {
                if (currentState == value) return
                currentState = value
                listeners.toList()
            }
            // Here listeners are told on the thread that set the state, while WorkManager's
            // tracker posts the call to its main-thread executor.
            toTell.forEach { it.onConstraintChanged(value) }
        }
}
