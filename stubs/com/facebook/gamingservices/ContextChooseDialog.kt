// Stand-in for the Facebook SDK (com.facebook.android:facebook-gamingservices): a gaming context dialog.
package com.facebook.gamingservices

import com.facebook.GraphResponse

class ContextChooseDialog : GamingContextDialog() {
    companion object {
        @JvmStatic
        fun a(dialog: ContextChooseDialog, response: GraphResponse) = dialog.answer(response)
    }
}
