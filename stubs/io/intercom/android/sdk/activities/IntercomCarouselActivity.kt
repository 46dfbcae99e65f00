// Stand-in for the Intercom Android SDK (io.intercom.android:intercom-sdk): the carousel screen.
package io.intercom.android.sdk.activities

import android.app.Activity
import android.view.View
import android.view.WindowInsets
import androidx.core.view.WindowInsetsCompat

class IntercomCarouselActivity : Activity() {
    companion object {
        /** Pads the carousel clear of the status and navigation bars; the insets pass on unchanged. */
        @JvmStatic
        fun h(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val bars = insets.getInsets(WindowInsets.Type.systemBars())
            view.setPadding(view.paddingLeft, bars.top, view.paddingRight, bars.bottom)
            return insets
        }
    }
}
