package app.dispatch

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.json.ListData
import timber.log.Timber
import java.io.Serializable

/**
 * The callbacks of a list request made for [consumer]: a page (ids 0, 4) hands its items on; an
 * error (ids 1, 5) is logged and hands on an empty list, so that the waiting screen still ends.
 */
class CallbackDispatcher(val index: Int, val consumer: MNConsumer<*>) : MNConsumer<Any?>, Serializable {
    @Suppress("UNCHECKED_CAST")
    override fun acceptThrows(value: Any?) {
        val items = when (index) {
            0, 4 -> (value as ListData<*>).items
            else -> {
                Timber.e("Failed to load the list (%d): %s", index, (value as CommandError).message)
                emptyList<Any?>()
            }
        }
        (consumer as MNConsumer<Any?>).accept(items)
    }
}
