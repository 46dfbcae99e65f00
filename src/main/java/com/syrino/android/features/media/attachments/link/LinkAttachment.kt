package com.syrino.android.features.media.attachments.link

import com.syrino.android.app.analytics.legacy.LegacyAnalytics

/** A link embedded in a post or message: its address and title, and the kind and id of what it opens. */
data class LinkAttachment(
    val url: String,
    val title: String = url,
    val objectType: String = "link",
    val objectId: Long = 0,
) {
    /** The collection a collection link opens. */
    val collectionId: Long get() = objectId

    /** Logs that the embedded link was opened. */
    fun sendReadEventForEmbeddedLink() = LegacyAnalytics.sendEvent("embedded_link", "read", objectType, objectId.toString())
}
