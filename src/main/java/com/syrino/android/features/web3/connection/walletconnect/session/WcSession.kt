package com.syrino.android.features.web3.connection.walletconnect.session

import org.walletconnect.Session
import org.walletconnect.impls.FileWCSessionStore
import org.walletconnect.nullOnThrow
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The app's WalletConnect session with a wallet, under [topic]: the peer, accounts and chain the
 * wallet approved (kept in [store] on each update), and the [callbacks] told of its status.
 */
class WcSession(val topic: String, private val store: FileWCSessionStore) {
    var handshakeId: String? = null
    var peerMeta: Session.PeerMeta? = null
    var accounts: List<String>? = null
    var chainId: Long? = null

    val callbacks: MutableSet<Session.Callback> = CopyOnWriteArraySet()

    /** The wallet's answer to a session request; IllegalArgumentException when it says nothing of approval. */
    fun toSessionParams(map: Map<*, *>): Session.SessionParams {
        val approved = map["approved"] as? Boolean ?: throw IllegalArgumentException("approved missing")
        val peerData = nullOnThrow {
            val meta = map["peerMeta"] as? Map<*, *>
            Session.PeerData(map["peerId"] as String, meta?.let { Session.PeerMeta(it["url"] as? String, it["name"] as? String) })
        }
        @Suppress("UNCHECKED_CAST")
        return Session.SessionParams(approved, (map["chainId"] as? Number)?.toLong(), map["accounts"] as? List<String>, peerData)
    }

    /** Keeps the session's state as it is now. */
    fun onSessionUpdated() {
        store.store(topic, mapOf("handshakeId" to handshakeId, "peerName" to peerMeta?.name, "accounts" to accounts, "chainId" to chainId))
    }

    /** Tells every callback of the error. */
    fun handleError(e: Exception) {
        callbacks.forEach { it.onStatus(Session.Status.Error(e)) }
    }
}
