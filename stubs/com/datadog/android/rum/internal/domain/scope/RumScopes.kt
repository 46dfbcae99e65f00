// Stand-in for Datadog's Android SDK (com.datadoghq:dd-sdk-android-rum): the scopes that hold the
// RUM context (application, session, view) that events are tagged with. Nothing is sent.
package com.datadog.android.rum.internal.domain.scope

/** The ids and names that RUM events carry. */
data class RumContext(
    val applicationId: String,
    val sessionId: String,
    val viewId: String? = null,
    val viewName: String? = null,
    val viewUrl: String? = null,
) {
    fun toMap(): Map<String, Any?> = mapOf(
        "application_id" to applicationId,
        "session_id" to sessionId,
        "view_id" to viewId,
        "view_name" to viewName,
        "view_url" to viewUrl,
    )
}

class RumApplicationScope(val applicationId: String, private val sessionId: String) {
    fun getRumContext(): RumContext = RumContext(applicationId, sessionId)
}

/** One shown view, and how far the server's clock is from this device's when it was shown. */
class RumViewScope(private val parent: RumApplicationScope, val key: String, val name: String, private val serverTimeOffsetInMs: Long) {
    val viewId: String = java.util.UUID.randomUUID().toString()

    fun getRumContext(): RumContext = parent.getRumContext().copy(viewId = viewId, viewName = name, viewUrl = key)

    @Suppress("FunctionName")
    fun `getServerTimeOffsetInMs$dd_sdk_android_release`(): Long = serverTimeOffsetInMs
}
