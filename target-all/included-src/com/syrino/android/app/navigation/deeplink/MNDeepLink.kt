package com.syrino.android.app.navigation.deeplink

/**
 * Marks a DeepLinkRouter handler with a path template that it opens. In the template, "{field}" is a
 * required segment, "(field)" an optional one and a trailing "*" takes the rest of the path.
 * [requiresUserSession] false lets the link open without a signed-in user, and
 * [canPathSupportWebRedirect] lets the handler open the link in the browser instead.
 */
@Repeatable
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class MNDeepLink(
    val path: String,
    val requiresUserSession: Boolean = true,
    val canPathSupportWebRedirect: Boolean = false,
)
