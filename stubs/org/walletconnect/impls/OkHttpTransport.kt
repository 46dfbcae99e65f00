// Stand-in for the WalletConnect v1 Kotlin library (org.walletconnect.impls): the session's web
// socket to a bridge server, over OkHttp. Field names follow the served build's obfuscated ones:
// a = the JSON adapter of a socket message, i = the handler of each message that arrives.
package org.walletconnect.impls

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.walletconnect.Session

class OkHttpTransport(
    private val client: OkHttpClient,
    private val statusHandler: (Session.Transport.Status) -> Unit,
    @JvmField val i: (Session.Transport.Message) -> Unit,
    private val serverUrl: String,
    moshi: Moshi,
) : WebSocketListener(), Session.Transport {
    @JvmField
    val a: JsonAdapter<Map<String, Any>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))

    private var socket: WebSocket? = null
    private val queue = ArrayList<Session.Transport.Message>()

    /** A socket message as sent by the bridge; null when a part is missing. */
    fun Map<String, Any>.toMessage(): Session.Transport.Message? {
        val topic = get("topic") as? String ?: return null
        val type = get("type") as? String ?: return null
        val payload = get("payload") as? String ?: return null
        return Session.Transport.Message(topic, type, payload)
    }

    @Synchronized
    override fun connect(): Boolean {
        if (socket != null) return false
        socket = client.newWebSocket(Request.Builder().url(serverUrl).build(), this)
        return true
    }

    @Synchronized
    override fun send(message: Session.Transport.Message) {
        val open = socket
        if (open == null) {
            queue += message
            connect()
        } else {
            open.send(a.toJson(mapOf("topic" to message.topic, "type" to message.type, "payload" to message.payload, "silent" to true)))
        }
    }

    override fun close() {
        socket?.close(1000, null)
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        statusHandler(Session.Transport.Status.Connected)
        val waiting = synchronized(this) { queue.toList().also { queue.clear() } }
        waiting.forEach(::send)
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        a.fromJson(text)?.toMessage()?.let(i)
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        statusHandler(Session.Transport.Status.Error(t))
        disconnected()
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        disconnected()
    }

    private fun disconnected() {
        synchronized(this) { socket = null }
        statusHandler(Session.Transport.Status.Disconnected)
    }
}
