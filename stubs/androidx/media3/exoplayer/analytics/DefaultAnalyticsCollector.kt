// Stand-in for Media3 (androidx.media3:media3-exoplayer): sends analytics events, stamped with the player's
// time and position, to its listeners; each iteration ends with onEvents.
package androidx.media3.exoplayer.analytics

import android.os.SystemClock
import android.util.SparseArray
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.util.ListenerSet

class DefaultAnalyticsCollector {
    /** The last time of each event kind, read by [AnalyticsListener.Events]. */
    @JvmField val e = SparseArray<AnalyticsListener.EventTime>()

    @JvmField var player: Player? = null

    @JvmField val f: ListenerSet<AnalyticsListener> = listenerSet()

    private fun listenerSet() = ListenerSet<AnalyticsListener> { listener, flags ->
        player?.let { listener.onEvents(it, AnalyticsListener.Events(flags, e)) }
    }


    fun addListener(listener: AnalyticsListener) = f.add(listener)

    fun removeListener(listener: AnalyticsListener) = f.remove(listener)

    /** Now, at the player's current item and position (an empty timeline without a player). */
    fun generateCurrentPlayerMediaPeriodEventTime(): AnalyticsListener.EventTime {
        val player = player
        return if (player == null) {
            AnalyticsListener.EventTime(SystemClock.elapsedRealtime(), Timeline.EMPTY, 0, 0)
        } else {
            AnalyticsListener.EventTime(
                SystemClock.elapsedRealtime(),
                player.currentTimeline,
                player.currentMediaItemIndex,
                player.currentPosition,
            )
        }
    }

    fun sendEvent(eventTime: AnalyticsListener.EventTime, eventFlag: Int, event: ListenerSet.Event<AnalyticsListener>) {
        e.put(eventFlag, eventTime)
        f.sendEvent(eventFlag, event)
    }
}
