// Stand-in for the Facebook SDK (com.facebook.android:facebook-gamingservices): a gaming context dialog.
package com.facebook.gamingservices

import com.facebook.GraphResponse

class ContextCreateDialog : GamingContextDialog() {
    companion object {
        @JvmStatic
        fun b(dialog: ContextCreateDialog, response: GraphResponse) = dialog.answer(response)
    }
}
