// Stand-in for the Intercom Android SDK (io.intercom.android:intercom-sdk): opens the links of
// survey text blocks.
package io.intercom.android.sdk.survey.block

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.style.URLSpan
import androidx.compose.ui.text.LinkAnnotation

object BlockExtensionsKt {
    /** Opens the span's URL in whatever app handles it; without one, nothing happens. */
    @JvmStatic
    fun a(span: URLSpan, context: Context, annotation: LinkAnnotation) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(span.url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No app opens this link.
        }
    }
}
