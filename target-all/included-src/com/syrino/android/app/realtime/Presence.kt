package com.syrino.android.app.realtime

/**
 * Who is online: member ID to the time (epoch milliseconds) they were last seen active.
 */
object Presence
{
    private val lastSeen = mutableMapOf<Long, Long>()

    @Synchronized
    @JvmStatic
    fun clear() = lastSeen.clear()
}
