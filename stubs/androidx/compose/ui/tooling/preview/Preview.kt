// Stand-in for Compose UI Tooling Preview (androidx.compose.ui:ui-tooling-preview, Android): marks a
// composable as shown in the IDE's preview pane; nothing here reads it.
package androidx.compose.ui.tooling.preview

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import android.content.res.Configuration.UI_MODE_TYPE_NORMAL

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.ANNOTATION_CLASS, AnnotationTarget.FUNCTION)
@Repeatable
annotation class Preview(
    val name: String = "",
    val group: String = "",
    val heightDp: Int = -1,
    val locale: String = "",
    val backgroundColor: Long = 0,
    val uiMode: Int = 0,
    val device: String = "",
)

/** Previews a composable in the light and the dark theme. */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.ANNOTATION_CLASS, AnnotationTarget.FUNCTION)
@Preview(name = "Light")
@Preview(name = "Dark", uiMode = UI_MODE_NIGHT_YES or UI_MODE_TYPE_NORMAL)
annotation class PreviewLightDark
