// Stand-in for the WalletConnect v1 Kotlin library (org.walletconnect): the types a wallet
// session is described with. The session itself is the app's own (WcSession).
package org.walletconnect

interface Session {
    /** Who is on the other end of the session. */
    data class PeerMeta(
        val url: String? = null,
        val name: String? = null,
        val description: String? = null,
        val icons: List<String>? = null,
    )

    data class PeerData(val id: String, val meta: PeerMeta?)

    /** The wallet's answer to a session request. */
    data class SessionParams(val approved: Boolean, val chainId: Long?, val accounts: List<String>?, val peerData: PeerData?)

    sealed class MethodCall(private val internalId: Long) {
        fun id() = internalId

        data class Custom(val id: Long, val method: String, val params: List<*>?) : MethodCall(id)

        data class Response(val id: Long, val result: Any?, val error: Error? = null) : MethodCall(id)
    }

    data class Error(val code: Long, val message: String)

    sealed class Status {
        object Connected : Status()
        object Disconnected : Status()
        object Approved : Status()
        object Closed : Status()
        data class Error(val throwable: Throwable) : Status()
    }

    interface Callback {
        fun onStatus(status: Status)

        fun onMethodCall(call: MethodCall)
    }

    /** Carries the session's encrypted messages to and from the bridge server. */
    interface Transport {
        fun connect(): Boolean

        fun send(message: Message)

        fun close()

        sealed class Status {
            object Connected : Status()
            object Disconnected : Status()
            data class Error(val throwable: Throwable) : Status()
        }

        data class Message(val topic: String, val type: String, val payload: String)
    }
}

/** Runs [block], giving null instead of any exception it throws. */
fun <T> nullOnThrow(block: () -> T): T? =
    try {
        block()
    } catch (e: Exception) {
        null
    }
