/*
 * Renders the onboarding layout preview and checks that its only text is the placeholder content,
 * placed in the middle with no header or footer text around it.
 */
package app.ui.onboarding

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.syrino.android.features.SceneTexts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class OnboardingLayoutLambdaTest {
    @Test
    fun showsThePreviewContentCentredWithoutHeaderOrFooter() {
        SceneTexts.onNodes(OnboardingLayoutLambda.INSTANCE) { nodes ->
            val texts = nodes.filter { it.config.getOrNull(SemanticsProperties.Text) != null }
            assertEquals(listOf("Onboarding content"), texts.map { it.config[SemanticsProperties.Text].joinToString { t -> t.text } })
            // single() fails if any other node carries text.
            val bounds = texts.single().boundsInRoot
            // Centred in the space between the (absent) header and footer.
            assertEquals(400f, bounds.left + bounds.right, 1f)
            assertTrue(bounds.top > 300f && bounds.bottom < 500f)
        }
    }
}
