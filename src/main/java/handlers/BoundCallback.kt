package handlers

import com.syrino.android.app.callbacks.MNConsumer

/** A callback that hands [bound] (instead of what it receives) to [consumer]; [index] picks how. */
class BoundCallback(private val consumer: MNConsumer<Any?>, private val bound: Any?, private val index: Int) : MNConsumer<Any?> {
    override fun acceptThrows(value: Any?) {
        when (index) {
            17 -> consumer.accept(bound)
        }
    }
}
