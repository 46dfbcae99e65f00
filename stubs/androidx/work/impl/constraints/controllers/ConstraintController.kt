// Stand-in for AndroidX WorkManager (androidx.work:work-runtime): turns a tracker's values into a flow of
// met / not-met states for one kind of work constraint.
package androidx.work.impl.constraints.controllers

import androidx.work.impl.constraints.ConstraintListener
import androidx.work.impl.constraints.ConstraintsState
import androidx.work.impl.constraints.trackers.ConstraintTracker
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

abstract class ConstraintController<T>(@JvmField val a: ConstraintTracker<T>) {

    abstract val reason: Int

    abstract fun isConstrained(value: T): Boolean

    fun track(): Flow<ConstraintsState> = callbackFlow {
        val listener = `ConstraintController$track$1$listener$1`(this@ConstraintController, channel)
        @Suppress("UNCHECKED_CAST")
        a.addListener(listener as ConstraintListener<T>)
        awaitClose { a.removeListener(listener as ConstraintListener<T>) }
    }
}

/** The listener that track() registers: sends each new value's state to the flow. */
class `ConstraintController$track$1$listener$1`(
    private val controller: ConstraintController<*>,
    private val channel: SendChannel<ConstraintsState>,
) : ConstraintListener<Any?> {
    override fun onConstraintChanged(newValue: Any?) {
        @Suppress("UNCHECKED_CAST")
        val constrained = (controller as ConstraintController<Any?>).isConstrained(newValue)
        channel.trySend(
            if (constrained) ConstraintsState.ConstraintsNotMet(controller.reason) else ConstraintsState.ConstraintsMet
        )
    }
}
