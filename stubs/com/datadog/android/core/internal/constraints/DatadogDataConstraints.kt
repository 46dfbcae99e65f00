// Stand-in for Datadog's Android SDK (com.datadoghq:dd-sdk-android-core): the rules that keep
// user attributes from taking the names of the attributes Datadog sets itself.
package com.datadog.android.core.internal.constraints

class DatadogDataConstraints {
    /** Whether the attribute name is one Datadog reserves. */
    fun isKeyReserved(key: String): Boolean = key in RESERVED_KEYS

    private companion object {
        val RESERVED_KEYS = setOf("host", "device", "source", "status", "service", "trace_id", "span_id")
    }
}
