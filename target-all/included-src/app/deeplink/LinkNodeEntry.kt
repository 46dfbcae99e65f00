package app.deeplink

import java.lang.reflect.Method

/**
 * Reflective handler for one link path, plus session and web-redirect flags.
 */
internal data class LinkNodeEntry(
    val method: Method,
    val requireSession: Boolean,
    val canPathSupportWebRedirect: Boolean
)
