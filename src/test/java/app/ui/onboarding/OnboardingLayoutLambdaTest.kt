package app.ui.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.Density
import com.syrino.android.features.SceneTexts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class OnboardingLayoutLambdaTest {
    @Test
    fun showsThePreviewContentCentredWithoutHeaderOrFooter() {
        @Suppress("UNCHECKED_CAST")
        val body = OnboardingLayoutLambda.INSTANCE as (@Composable () -> Unit)
        val scene = ImageComposeScene(400, 800, Density(1f)) { body() }
        try {
            scene.render()
            val texts = scene.semanticsOwners.flatMap { SceneTexts.allNodes(it.rootSemanticsNode) }
                .filter { it.config.getOrNull(SemanticsProperties.Text) != null }
            assertEquals(listOf("Onboarding content"), texts.map { it.config[SemanticsProperties.Text].joinToString { t -> t.text } })
            val bounds = texts.single().boundsInRoot
            // Centred in the space between the (absent) header and footer.
            assertEquals(400f, bounds.left + bounds.right, 1f)
            assertTrue(bounds.top > 300f && bounds.bottom < 500f)
        } finally {
            scene.close()
        }
    }
}
