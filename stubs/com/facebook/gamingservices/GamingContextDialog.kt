// Stand-in for the Facebook SDK (com.facebook.android:facebook-gamingservices): what the gaming context
// dialogs share. No Facebook app can be reached here; a dialog keeps the context the answer names.
package com.facebook.gamingservices

import com.facebook.GraphResponse

abstract class GamingContextDialog {
    /** The id of the gaming context the last answer named, or null. */
    var contextId: String? = null
        private set

    /** The error of the last answer, or null. */
    var error: Exception? = null
        private set

    internal fun answer(response: GraphResponse) {
        error = response.error
        contextId = if (response.error == null) response.jsonObject?.optJSONObject("data")?.optString("id") else null
    }
}
