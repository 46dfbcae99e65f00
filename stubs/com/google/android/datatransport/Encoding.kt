// Stand-in for Google's datatransport (com.google.android.datatransport:transport-api): the name
// of the encoding an event's bytes are in.
package com.google.android.datatransport

data class Encoding private constructor(val name: String) {
    companion object {
        @JvmStatic
        fun of(name: String): Encoding = Encoding(name)
    }
}

/** How soon an event should be sent. */
enum class Priority { DEFAULT, VERY_LOW, HIGHEST }
