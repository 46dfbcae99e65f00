package com.syrino.android.app.managers

import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.data.models.User

/**
 * Reads AppSession's current user and networks for the models' current() accessors. AppSession is
 * reached by name, so the models build without it; before it is loaded they are EMPTY.
 */
internal object SessionAccess
{
    private val session: Any? by lazy {
        runCatching { Class.forName("com.syrino.android.app.managers.AppSession").getField("INSTANCE").get(null) }.getOrNull()
    }

    private fun read(getter: String): Any? =
        session?.let { runCatching { it.javaClass.getMethod(getter).invoke(null) }.getOrNull() }

    fun currentUser(): User = read("getCurrentUser") as? User ?: User.empty()

    fun currentNetwork(): Network = read("getCurrentNetwork") as? Network ?: Network.EMPTY

    // The session's token for a network; empty when it holds none.
    fun userToken(networkId: Long): String =
        session?.let { runCatching { it.javaClass.getMethod("getUserToken", Long::class.javaPrimitiveType).invoke(null, networkId) as String }.getOrNull() } ?: ""

    fun intermediateNetwork(): Network = read("getIntermediateNetwork") as? Network ?: Network.EMPTY
}
