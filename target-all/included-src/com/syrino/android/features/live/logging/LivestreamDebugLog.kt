package com.syrino.android.features.live.logging

import com.syrino.android.features.live.logging.body.LivestreamDebugBody
import timber.log.Timber

/**
 * The trail of a live room's steps (promotions, permission answers...) that tells afterwards why
 * a speaker did or did not get on stage. Entries are logged and kept, newest last, up to
 * [MAX_ENTRIES].
 */
object LivestreamDebugLog {
    const val MAX_ENTRIES = 200

    data class Entry(val liveSpaceId: Long, val body: LivestreamDebugBody, val timeMillis: Long)

    private val entries = ArrayDeque<Entry>()

    val recent: List<Entry> get() = synchronized(entries) { entries.toList() }

    @JvmStatic
    fun toLivestreamDebug(liveSpaceId: Long, body: LivestreamDebugBody) {
        Timber.d("Livestream %d: %s %s", liveSpaceId, body.event, body.details)
        synchronized(entries) {
            entries.addLast(Entry(liveSpaceId, body, System.currentTimeMillis()))
            while (entries.size > MAX_ENTRIES) entries.removeFirst()
        }
    }
}
