package com.syrino.android.legacy

import android.os.Bundle
import android.os.Handler
import android.os.Looper

/**
 * Broadcasts inside the app: observers registered for a name receive each bundle sent under it,
 * on the main thread.
 */
object BroadcastUtil
{
    private val observers = mutableListOf<BroadcastObserver>()
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @Synchronized
    @JvmStatic
    fun register(observer: BroadcastObserver) = observers.add(observer)

    @Synchronized
    @JvmStatic
    fun unregister(observer: BroadcastObserver) = observers.remove(observer)

    @JvmStatic
    @JvmOverloads
    fun sendLocalBroadcast(name: String, extras: Bundle = Bundle())
    {
        val receivers = synchronized(this) { observers.filter { it.broadcastName == name } }
        mainHandler.post { receivers.forEach { it.handler.accept(extras) } }
    }
}
