package com.syrino.android.app.navigation.deeplink

import android.net.Uri
import app.deeplink.DeepLinkResultConsumer
import app.deeplink.LinkNodeEntry
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.LinkData
import com.syrino.android.data.models.User
import timber.log.Timber
import java.lang.reflect.Method

/**
 * Opens links in the app. Each handler of DeepLinkRouter names the paths that it opens with
 * MNDeepLink; a link is matched against those path templates, and the matching handler is called
 * with a DeepLinkContext that holds the link's fields and reports how handling ended.
 *
 * A link is "scheme://spaces/1/..." (the host is the path's first segment) or a web address
 * "https://host/spaces/1/...".
 */
object DeepLinkManager
{
    /** A link that waits for a user session; it is processed once the user has signed in. */
    @JvmStatic
    var pendingContext: DeepLinkContext? = null
        private set

    /** A link that the app was opened with before it could be handled (kept until a network opens). */
    @JvmStatic
    var deferredLink: String? = null

    /** Every path template of DeepLinkRouter, with the handler that it calls. */
    private val routes: Map<String, LinkNodeEntry> by lazy { routesOf(DeepLinkRouter::class.java) }

    internal fun routesOf(router: Class<*>): Map<String, LinkNodeEntry>
    {
        val routes = LinkedHashMap<String, LinkNodeEntry>()
        router.methods.forEach { method: Method ->
            method.getAnnotationsByType(MNDeepLink::class.java).forEach {
                routes[it.path.trim('/')] = LinkNodeEntry(method, it.requiresUserSession, it.canPathSupportWebRedirect)
            }
        }
        return routes
    }

    /** Opens [uri], the link that MainActivity was opened with. */
    @JvmStatic
    fun handle(uri: Uri)
    {
        handleLink(uri.toString(), true, null)
    }

    @JvmStatic
    fun handleLink(link: String, fetchUnknown: Boolean, browserFallback: Boolean)
    {
        handleLink(link, fetchUnknown, null, browserFallback)
    }

    /**
     * Opens [link]; [callback] learns how it ended. A link that no handler takes is looked up on the
     * server when [fetchUnknown] is set (it is not for a link that the server gave); otherwise it
     * opens in the browser when [browserFallback] is set and it is a web address, or is unresolved.
     */
    @JvmStatic
    @JvmOverloads
    fun handleLink(
        link: String,
        fetchUnknown: Boolean,
        callback: MNConsumer<in DeepLinkResult>?,
        browserFallback: Boolean = false
    )
    {
        Timber.d("Handling link %s", link)
        val context = contextFor(link, routes, callback)
        when
        {
            context != null -> if (context.second.requireSession && !hasUserSession())
            {
                Timber.d("Link %s waits for a user session", link)
                pendingContext = context.first
            }
            else
            {
                process(context.first, context.second)
            }

            // The server may know the link (a short or moved link): DeepLinkResultConsumer takes
            // its answer, and falls back to the browser when asked.
            fetchUnknown -> lookUp(link, callback, browserFallback)

            browserFallback && isWebLink(link) ->
            {
                callback?.accept(DeepLinkResult.success())
                AppUtil.launchBrowserExclusive(link)
            }

            else ->
            {
                Timber.w("No handler for link %s (fetchUnknown=%s)", link, fetchUnknown)
                callback?.accept(DeepLinkResult.unresolved())
            }
        }
    }

    private fun lookUp(link: String, callback: MNConsumer<in DeepLinkResult>?, browserFallback: Boolean)
    {
        Timber.d("Looking up link %s", link)
        LaunchManager.setState(LaunchManager.State.RESOLVING_LINK)
        val report: (DeepLinkResult) -> Unit = { callback?.accept(it) }
        NetworkPresenter.request<LinkData>(
            null, "GET", "links?url=" + Uri.encode(link), null, LinkData::class.java,
            onSuccess = { DeepLinkResultConsumer(report, browserFallback, link).accept(it) },
            onError = DeepLinkResultConsumer(browserFallback, report, link)
        )
    }

    /** Calls the handler of [context]'s link (the pending context, once the user has signed in). */
    @JvmStatic
    fun process(context: DeepLinkContext)
    {
        if (context === pendingContext)
        {
            pendingContext = null
        }
        val entry = contextFor(context.originalUri, routes, null)?.second
        if (entry == null)
        {
            context.signalError()
            return
        }
        process(context, entry)
    }

    private fun process(context: DeepLinkContext, entry: LinkNodeEntry)
    {
        if (context.bundleId > -1L)
        {
            DeepLinkContext.lastBundleToken = context.bundleInviteTokenParam
        }
        Timber.d("Calling %s for %s", entry.method.name, context.originalUri)
        entry.method.invoke(null, context)
    }

    @JvmStatic
    fun clearDeferredLink()
    {
        deferredLink = null
    }

    private fun hasUserSession(): Boolean = User.current().id > 0L

    private fun isWebLink(link: String): Boolean =
        Uri.parse(link).scheme.let { it == "http" || it == "https" }

    /** The link's path segments: a custom scheme's host is the first one. */
    internal fun segmentsOf(uri: Uri): List<String>
    {
        val segments = uri.pathSegments.orEmpty()
        val host = uri.host
        return if (isWebLink(uri.toString()) || host.isNullOrEmpty()) segments else listOf(host) + segments
    }

    /** Finds the template that [link] matches and makes its context, or null when none does. */
    internal fun contextFor(
        link: String,
        routes: Map<String, LinkNodeEntry>,
        callback: MNConsumer<in DeepLinkResult>?
    ): Pair<DeepLinkContext, LinkNodeEntry>?
    {
        val uri = Uri.parse(link)
        val segments = segmentsOf(uri)
        val query = uri.queryParameterNames.orEmpty().associateWith { uri.getQueryParameter(it).orEmpty() }
        // A template with more literal segments wins over one that takes the same link with fields.
        val matches = routes.mapNotNull { (template, entry) ->
            match(template.split('/'), segments)?.let { Triple(template, entry, it) }
        }
        val best = matches.maxByOrNull { (template) -> template.split('/').count { !isField(it) && it != "*" } }
            ?: return null
        val (fields, wildcard) = best.third
        return DeepLinkContext(link, fields, query, wildcard, best.second.canPathSupportWebRedirect, callback) to best.second
    }

    private fun isField(segment: String) =
        (segment.startsWith("{") && segment.endsWith("}")) || (segment.startsWith("(") && segment.endsWith(")"))

    /** Matches [segments] to [template]: the fields found and the wildcard's rest, or null. */
    internal fun match(template: List<String>, segments: List<String>): Pair<Map<String, String>, String>?
    {
        val fields = HashMap<String, String>()
        template.forEachIndexed { index, part ->
            val segment = segments.getOrNull(index)
            when
            {
                part == "*" -> return fields to segments.drop(index).joinToString("/")
                part.startsWith("(") && part.endsWith(")") ->
                    if (segment != null) fields[part.trim('(', ')')] = segment
                part.startsWith("{") && part.endsWith("}") ->
                    fields[part.trim('{', '}')] = segment ?: return null
                segment != part -> return null
            }
        }
        return if (segments.size <= template.size) fields to "" else null
    }
}
