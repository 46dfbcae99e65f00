/*
 * Checks that HeaderColorLambda, called inside a composition through SceneTexts, gives the theme's
 * default header color.
 */
package app.ui.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import com.syrino.android.app.theme.ThemeColors
import com.syrino.android.features.SceneTexts
import org.junit.Assert.assertEquals
import org.junit.Test

class HeaderColorLambdaTest {
    @Test
    fun givesTheThemesHeaderColor() {
        var color: Any? = null
        SceneTexts.of(@Composable { color = HeaderColorLambda.INSTANCE(currentComposer, 0) })
        assertEquals(ThemeColors.DEFAULT_HEADER, color)
    }
}
