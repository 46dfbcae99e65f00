package app.callbacks

import com.syrino.android.app.network.CommandError

// Runs the callback; indexes 0 and 1 only when the argument is true.
class InvokeCallbackLambda(val callback: () -> Unit, val index: Int) : (Any) -> Any {
    override fun invoke(p1: Any): Any {
            when (index) {
                // False skips the callback; a non-Boolean argument throws.
                0 -> if (p1 as Boolean) { callback() }
                1 -> if (p1 as Boolean) { callback() }
                // Only the argument's type is checked; the error itself is ignored.
                2 -> (p1 as CommandError).let {
                            callback()
                }
                3 -> p1.let { callback() }
                else -> p1.let { callback() }
            }
            return Unit
    }
}
