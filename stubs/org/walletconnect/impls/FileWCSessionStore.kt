// Stand-in for the WalletConnect v1 Kotlin library (org.walletconnect.impls): keeps each session's
// state (a JSON map per topic) in one file. Field name follows the served build's obfuscated one:
// a = the JSON adapter of a state map.
package org.walletconnect.impls

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.File

class FileWCSessionStore(private val storageFile: File, moshi: Moshi) {
    @JvmField
    val a: JsonAdapter<Map<String, Any?>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))

    private val fileAdapter: JsonAdapter<Map<String, Map<String, Any?>>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)))

    private val states = LinkedHashMap<String, Map<String, Any?>>()

    init {
        if (storageFile.isFile) {
            storageFile.readText().takeIf { it.isNotBlank() }?.let { fileAdapter.fromJson(it) }?.let { states.putAll(it) }
        }
    }

    @Synchronized
    fun load(topic: String): Map<String, Any?>? = states[topic]

    @Synchronized
    fun store(topic: String, state: Map<String, Any?>) {
        states[topic] = state
        storageFile.writeText(fileAdapter.toJson(states))
    }

    @Synchronized
    fun remove(topic: String) {
        states.remove(topic)
        storageFile.writeText(fileAdapter.toJson(states))
    }

    @Synchronized
    fun list(): List<Map<String, Any?>> = states.values.toList()
}
