// Stand-in for the Facebook SDK (com.facebook.android:facebook-gamingservices): a gaming context dialog.
package com.facebook.gamingservices

import com.facebook.GraphResponse

class ContextSwitchDialog : GamingContextDialog() {
    companion object {
        @JvmStatic
        fun a(dialog: ContextSwitchDialog, response: GraphResponse) = dialog.answer(response)
    }
}
