// Stand-in for Compose UI (androidx.compose.ui:ui, Android): the Android Context of a composition. Where
// none is provided, the running application is used.
package androidx.compose.ui.platform

import android.content.Context
import androidx.compose.runtime.staticCompositionLocalOf

val LocalContext = staticCompositionLocalOf<Context> {
    currentApplication() ?: error("CompositionLocal LocalContext not present")
}

private fun currentApplication(): Context? = try {
    Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context?
} catch (e: ReflectiveOperationException) {
    null
}
