// Stand-in for the Intercom Android SDK (io.intercom.android:intercom-sdk): the help center
// article screen.
package io.intercom.android.sdk.helpcenter.articles

import android.view.View
import android.view.WindowInsets
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment

class ArticleFragment : Fragment() {
    companion object {
        /** Pads the article above the keyboard or, without one, the navigation bar; the insets pass on unchanged. */
        @JvmStatic
        fun k(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val bottom = maxOf(insets.getInsets(WindowInsets.Type.ime()).bottom, insets.getInsets(WindowInsets.Type.navigationBars()).bottom)
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottom)
            return insets
        }
    }
}
