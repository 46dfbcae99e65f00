package com.syrino.android.features.media.data

import android.net.Uri
import com.syrino.android.models.utils.UrlUtil

/**
 * A link that was tapped in a text: its address and the text it was shown as.
 */
data class LinkInfo(val url: String, val text: String = url) {

    /** Whether the link is the app's own link to a hashtag's posts (a tapped hashtag). */
    fun isHashtagDeeplink(): Boolean =
        UrlUtil.isDeepLink(url) && Uri.parse(url).pathSegments.contains("hashtags")
}
