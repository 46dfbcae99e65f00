// Stand-in for the Facebook SDK (com.facebook.android:facebook-gamingservices): a gaming context
// dialog. No Facebook app can be reached here; the dialog keeps the context the answer names.
package com.facebook.gamingservices

import com.facebook.GraphResponse

class ContextCreateDialog {
    /** The id of the gaming context the last answer named, or null. */
    var contextId: String? = null
        private set

    /** The error of the last answer, or null. */
    var error: Exception? = null
        private set

    companion object {
        @JvmStatic
        fun b(dialog: ContextCreateDialog, response: GraphResponse) {
            dialog.error = response.error
            dialog.contextId = if (response.error == null) response.jsonObject?.optJSONObject("data")?.optString("id") else null
        }
    }
}
