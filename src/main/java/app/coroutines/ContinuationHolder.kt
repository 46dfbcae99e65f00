package app.coroutines

import kotlinx.coroutines.CancellableContinuation

/** Holds a suspended call's continuation until it is resumed or cancelled. */
class ContinuationHolder(var continuation: CancellableContinuation<*>?)
