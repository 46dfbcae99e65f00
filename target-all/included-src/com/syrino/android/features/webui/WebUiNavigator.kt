package com.syrino.android.features.webui

import android.net.Uri
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.Config
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.json.EventData

/**
 * Where the in-app web UI opens: a page of a space's web pages (under the server's
 * `spaces/{id}/`), or an outside page. Built in steps, e.g.
 * `WebUiNavigator.inNetwork().settings().show()`.
 */
class WebUiNavigator private constructor(
    private val spaceId: Long?,
    var title: MNString,
    private var externalUrl: String?,
    /** Whether the page is drawn in the network's colors. */
    val isNetworkThemed: Boolean,
) {
    private var path: String = ""
    private val queryParameters = linkedMapOf<String, String>()

    /** The address that the web UI loads. */
    val url: String
        get() {
            val base = externalUrl ?: "${Config.getServerUrl().trimEnd('/')}/spaces/$spaceId${if (path.isEmpty()) "" else "/$path"}"
            if (queryParameters.isEmpty()) return base
            val builder = Uri.parse(base).buildUpon()
            queryParameters.forEach { (key, value) -> builder.appendQueryParameter(key, value) }
            return builder.build().toString()
        }

    private fun path(path: String) = apply { this.path = path.trim('/') }

    fun settings() = path("settings")

    /** A settings page by its path below the settings, e.g. "members/roles". */
    fun settingsPath(path: String?) = path("settings/${path.orEmpty().trim('/')}")

    fun settingsBillingUpgrade() = path("settings/billing/upgrade")

    fun welcomeChecklist() = path("welcome-checklist")

    fun createArticle() = path("articles/new")

    fun editArticle(postId: Long) = path("articles/$postId/edit")

    fun createEvent() = path("events/new")

    /** The calendar showing only [event]'s occurrences. */
    fun filteredCalendar(event: EventData) = path("events/calendar").withQueryParameters(mapOf("event_id" to event.id.toString()))

    /** Any page, given by its whole address, under [title]. */
    fun custom(title: String, url: String) = apply {
        this.title = MNString.fromString(title)
        externalUrl = url
    }

    fun withQueryParameters(parameters: Map<String, String>?) = apply { parameters?.let { queryParameters.putAll(it) } }

    /**
     * Opens the page. [onShown] gets the request id that the web UI's result comes back under;
     * [onError] gets the failure when there is no page to open.
     */
    @JvmOverloads
    fun show(onShown: MNConsumer<in Int>? = null, onError: MNConsumer<in CommandError>? = null): Int {
        if (externalUrl.isNullOrBlank() && (spaceId == null || spaceId <= 0)) {
            MNCallback.safeInvoke(onError, CommandError.genericClientError("No page to open in the web UI"))
            return -1
        }
        val requestId = WebUiLauncher.show(this)
        MNCallback.safeInvoke(onShown, requestId)
        return requestId
    }

    companion object {
        @JvmStatic
        fun inNetwork() = inSpace(Network.current())

        @JvmStatic
        fun inSpace(space: OwnableSpace) = WebUiNavigator(space.id, MNString.fromString(space.name), null, true)

        @JvmStatic
        @JvmOverloads
        fun external(title: MNString = MNString.EMPTY, url: String) = WebUiNavigator(null, title, url, false)

        @JvmStatic
        fun externalWithNetworkTheme(title: MNString, url: String) = WebUiNavigator(null, title, url, true)
    }
}
