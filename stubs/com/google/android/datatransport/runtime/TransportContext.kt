// Stand-in for Google's datatransport (com.google.android.datatransport:transport-runtime): the
// backend, priority and extras that a batch of events is sent with.
package com.google.android.datatransport.runtime

import com.google.android.datatransport.Priority

/**
 * As a data class, toString shows extras as an array reference, whereas the library prints them
 * Base64-encoded.
 */
data class TransportContext(val backendName: String, val extras: ByteArray?, val priority: Priority) {
    override fun equals(other: Any?): Boolean =
        other is TransportContext && backendName == other.backendName && priority == other.priority &&
            (extras?.contentEquals(other.extras) ?: (other.extras == null))

    override fun hashCode(): Int = (backendName.hashCode() * 31 + (extras?.contentHashCode() ?: 0)) * 31 + priority.hashCode()

    class Builder {
        private var backendName: String? = null
        private var extras: ByteArray? = null
        private var priority: Priority? = null

        fun setBackendName(name: String): Builder = apply { backendName = name }

        fun setExtras(extras: ByteArray?): Builder = apply { this.extras = extras }

        fun setPriority(priority: Priority): Builder = apply { this.priority = priority }

        fun build(): TransportContext {
            val name = backendName ?: throw IllegalStateException("Missing required properties: backendName")
            val level = priority ?: throw IllegalStateException("Missing required properties: priority")
            return TransportContext(name, extras, level)
        }
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder().setPriority(Priority.DEFAULT)
    }
}
