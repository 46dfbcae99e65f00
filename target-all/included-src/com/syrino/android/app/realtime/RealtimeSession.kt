package com.syrino.android.app.realtime

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.data.models.User
import timber.log.Timber

/**
 * The realtime channels of a signed-in session: the current network's and the current user's.
 * A "refresh" event on either makes the session's network or user fetch itself again.
 */
object RealtimeSession
{
    const val EVENT_REFRESH = "refresh"

    @JvmStatic
    val networkChannel: String
        get() = "private-network-${Network.current().id}"

    @JvmStatic
    val userChannel: String
        get() = "private-user-${User.current().id}"

    private val registered = mutableListOf<String>()

    @JvmStatic
    fun registerSessionChannels()
    {
        unregisterSessionChannels()
        val network = networkChannel
        val user = userChannel
        Realtime.bind(network, EVENT_REFRESH, MNConsumer { Network.current().refresh(null, null, null) })
        Realtime.bind(user, EVENT_REFRESH, MNConsumer { User.current().refresh(null, null) })
        registered += listOf(network, user)
        Timber.d("Registered session channels: $registered")
    }

    @JvmStatic
    fun unregisterSessionChannels()
    {
        registered.forEach { Realtime.unbindChannel(it) }
        registered.clear()
    }
}
