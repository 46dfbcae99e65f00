// Stand-in for Google's datatransport (com.google.android.datatransport:transport-runtime): the
// number each priority is stored under.
package com.google.android.datatransport.runtime.util

import com.google.android.datatransport.Priority

object PriorityMapping {
    @JvmStatic
    fun valueOf(value: Int): Priority =
        Priority.entries.getOrNull(value) ?: throw IllegalArgumentException("Unknown Priority for value $value")

    @JvmStatic
    fun toInt(priority: Priority): Int = priority.ordinal
}
