// Stand-in for AndroidX WorkManager (androidx.work:work-runtime): told when a tracked constraint's value changes.
package androidx.work.impl.constraints

fun interface ConstraintListener<T> {
    fun onConstraintChanged(newValue: T)
}
