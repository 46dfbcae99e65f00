package app.analytics

import io.sentry.IScope
import io.sentry.PropagationContext
import io.sentry.Scope

/**
 * Starts a new trace on [scope]: the propagation context it is given is replaced by a fresh one,
 * so that what follows is no longer joined to the previous trace.
 */
class PropagationContextSetter(private val scope: IScope, private val kind: Int) : Scope.IWithPropagationContext {

    override fun accept(propagationContext: PropagationContext) {
        scope.propagationContext = PropagationContext()
    }
}
