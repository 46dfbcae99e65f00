package com.syrino.android.app.callbacks

/**
 * Drops the calls that come while an earlier one is still running; reset() lets the next one through.
 */
class MNDebouncer {
    var isDebouncing = false

    /** The same flag, under the name that some callers give it. */
    var isComplete: Boolean
        get() = isDebouncing
        set(value) {
            isDebouncing = value
        }

    fun reset() {
        isDebouncing = false
    }

    fun debouncedAction(action: MNAction): MNAction = MNAction {
        if (!isDebouncing) {
            isDebouncing = true
            try {
                action.runThrows()
            } finally {
                reset()
            }
        }
    }

    /** The same, for work given as a function (its result is dropped). */
    fun debouncedAction(action: () -> Any?): MNAction = debouncedAction(MNAction { action() })

    fun <T> debouncedConsumer(consumer: MNConsumer<T>): MNConsumer<T> = MNConsumer { value ->
        if (!isDebouncing) {
            isDebouncing = true
            try {
                consumer.acceptThrows(value)
            } finally {
                reset()
            }
        }
    }
}
