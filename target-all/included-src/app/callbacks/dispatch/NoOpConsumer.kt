package app.callbacks.dispatch

import com.syrino.android.app.callbacks.MNBiConsumer
import java.io.Serializable

/** A result callback for callers that want no result: it ignores what it is given. */
class NoOpConsumer<A, B>(val index: Int) : MNBiConsumer<A, B>, Serializable {

    override fun accept(first: A, second: B) = Unit
}
