package com.syrino.android.app.realtime

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.Network
import timber.log.Timber

/**
 * The app's realtime channel registry. Parts of the app bind handlers to channel events; events
 * that arrive for a bound channel reach its handlers while realtime runs. The hosted realtime
 * service cannot be reached from this build, so events come in through [deliver] only.
 */
object Realtime
{
    private val bindings = linkedMapOf<String, MutableMap<String, MutableList<MNConsumer<String>>>>()

    @JvmStatic
    var isRunning: Boolean = false
        private set

    // Headers that authorize channel subscriptions on the app's server.
    @JvmStatic
    fun getHeaders(authorization: String): Map<String, String> = buildMap {
        put("Authorization", "Bearer $authorization")
        Network.current().id.takeIf { it > 0 }?.let { put("X-Network-Id", it.toString()) }
    }

    @Synchronized
    @JvmStatic
    fun bind(channel: String, event: String, handler: MNConsumer<String>)
    {
        bindings.getOrPut(channel) { linkedMapOf() }.getOrPut(event) { mutableListOf() }.add(handler)
    }

    @Synchronized
    @JvmStatic
    fun unbindChannel(channel: String)
    {
        bindings.remove(channel)
    }

    // Hands an event's JSON to the handlers bound to it; nothing happens while realtime is stopped.
    @JvmStatic
    fun deliver(channel: String, event: String, json: String)
    {
        val handlers = synchronized(this) {
            if (!isRunning) return
            bindings[channel]?.get(event)?.toList().orEmpty()
        }
        handlers.forEach { it.accept(json) }
    }

    @JvmStatic
    fun resume()
    {
        Timber.d("Realtime resumed")
        isRunning = true
    }

    // Stops delivery and forgets every binding.
    @Synchronized
    @JvmStatic
    fun clearAndStop()
    {
        Timber.d("Realtime cleared and stopped")
        isRunning = false
        bindings.clear()
    }
}
