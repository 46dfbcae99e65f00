package app.callbacks3

import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener

/** Tells an analytics listener of a player event at [eventTime]; [kind] 5 is the player's release. */
class EventInvoker(private val eventTime: AnalyticsListener.EventTime, private val kind: Int) : ListenerSet.Event<AnalyticsListener> {
    override fun invoke(listener: AnalyticsListener) {
        when (kind) {
            5 -> listener.onPlayerReleased(eventTime)
        }
    }
}
