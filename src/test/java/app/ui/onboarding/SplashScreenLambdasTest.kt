/*
 * Renders the splash screen lambdas. The preview must show a progress indicator and no text. The
 * wrapper, given its restart flags, must show the title, error message, Retry and tagline in that
 * order, and must call the retry callback when Retry is tapped.
 */
package app.ui.onboarding

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.syrino.android.features.SceneTexts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SplashScreenLambdasTest {
    /**
     * Joins the texts of each node into one string and skips nodes without text.
     */
    private fun texts(nodes: List<SemanticsNode>) =
        nodes.mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } }

    @Test
    fun thePreviewShowsOnlyTheSpinner() {
        SceneTexts.onNodes(SplashScreenLambda.INSTANCE) { nodes ->
            assertEquals(emptyList<String>(), texts(nodes))
            assertTrue(nodes.any { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo) != null })
        }
    }

    @Test
    fun theRestartBlockReplaysHeaderFooterAndRetry() {
        var retried = 0
        SceneTexts.onNodes(SplashScreenWrapperLambda(true, true, { retried++ }, 0, 0)) { nodes ->
            assertEquals(
                listOf("Syrino", "We couldn't connect. Check your connection and try again.", "Retry", "Your community, in your pocket"),
                texts(nodes),
            )
            // Requires both the Retry text and an OnClick action, so a node with only the text is
            // passed over.
            nodes.first { texts(listOf(it)) == listOf("Retry") && it.config.getOrNull(SemanticsActions.OnClick) != null }
                .config[SemanticsActions.OnClick].action!!.invoke()
        }
        // The retry callback ran exactly once for the single tap.
        assertEquals(1, retried)
    }
}
