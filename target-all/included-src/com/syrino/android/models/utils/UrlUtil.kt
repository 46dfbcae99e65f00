package com.syrino.android.models.utils

import android.content.Intent
import android.net.Uri
import com.syrino.android.TechDebt
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.contexts.MainActivity

/**
 * Sorting and opening of links: the app's own links (its scheme, or its web host) open inside the
 * app through the main activity's deep-link handling, other web links in the browser.
 */
object UrlUtil
{
    const val APP_SCHEME = "syrino"
    const val APP_HOST = "syrino.com"

    // A link without a scheme is taken as https.
    @JvmStatic
    fun applyScheme(link: String?): String
    {
        val trimmed = link?.trim().orEmpty()
        if (trimmed.isEmpty()) return trimmed
        return if (Uri.parse(trimmed).scheme.isNullOrEmpty()) "https://$trimmed" else trimmed
    }

    @JvmStatic
    fun isHttpLink(link: String?): Boolean
    {
        val scheme = link?.let { Uri.parse(it).scheme?.lowercase() } ?: return false
        return scheme == "http" || scheme == "https"
    }

    // The app's scheme, or a web link to the app's host or one of its subdomains.
    @JvmStatic
    fun isDeepLink(link: String?): Boolean
    {
        if (link.isNullOrBlank()) return false
        val uri = Uri.parse(link)
        if (uri.scheme.equals(APP_SCHEME, true)) return true
        val host = uri.host?.lowercase() ?: return false
        return isHttpLink(link) && (host == APP_HOST || host.endsWith(".$APP_HOST"))
    }

    // Opens the link and tells onResult whether it could (a blank link cannot). Deep links go to
    // the main activity, and to the browser when that fails and browserFallback allows; other web
    // links open in the browser. inApp asks for the in-app browser, which this build has not, so
    // those links open in the browser as well.
    @JvmStatic
    @JvmOverloads
    fun handleUrl(url: String?, inApp: Boolean = true, browserFallback: Boolean = true, onResult: MNConsumer<in Boolean>? = null)
    {
        val link = applyScheme(url)
        val handled = when
        {
            link.isEmpty() -> false
            isDeepLink(link) ->
                AppUtil.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(TechDebt.context, MainActivity::class.java)) ||
                    (browserFallback && isHttpLink(link) && AppUtil.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link))))
            isHttpLink(link) -> AppUtil.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            else -> false
        }
        MNCallback.safeInvoke(onResult, handled)
    }
}
