// Stand-in for AndroidX WorkManager (androidx.work:work-runtime): whether a work constraint is met.
package androidx.work.impl.constraints

sealed class ConstraintsState {
    object ConstraintsMet : ConstraintsState()

    data class ConstraintsNotMet(val reason: Int) : ConstraintsState()
}
