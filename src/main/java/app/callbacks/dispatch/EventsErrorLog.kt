package app.callbacks.dispatch

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import timber.log.Timber
import java.io.Serializable

/** A page of upcoming events for the indicators could not be fetched (index 0): the walk stops; indicators are not worth an error dialog. */
class EventsErrorLog(val index: Int) : MNConsumer<CommandError>, Serializable {
    override fun acceptThrows(value: CommandError) {
        Timber.w("Upcoming events fetch failed: %s", value.message)
    }
}
