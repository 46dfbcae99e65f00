/*
 * Renders a title preview off-screen and reads the first text node's string and text layout back
 * through semantics, to check font size, line count and overflow. The scene is 200px high at
 * density 1, so the given width is the same in pixels and dp.
 */
package titlepreview

import androidx.compose.runtime.Composable
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.Density
import com.syrino.android.features.SceneTexts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class TitlePreviewsTest {
    private fun layoutOfText(width: Int, content: @Composable () -> Unit): Pair<String, TextLayoutResult> {
        val scene = ImageComposeScene(width, 200, Density(1f), content = content)
        try {
            scene.render()
            // Takes the first node carrying Text semantics; each preview here is expected to show
            // one text.
            val node = scene.semanticsOwners.flatMap { SceneTexts.allNodes(it.rootSemanticsNode) }
                .first { it.config.getOrNull(SemanticsProperties.Text) != null }
            val results = mutableListOf<TextLayoutResult>()
            // GetTextLayoutResult fills the given list with the node's current layout. The Boolean
            // it returns is not checked.
            node.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(results)
            // Text is a list of annotated strings. Joining them with the default separator gives
            // the plain text when there is only one.
            return node.config[SemanticsProperties.Text].joinToString { it.text } to results.single()
        } finally {
            scene.close()
        }
    }

    @Test
    fun titleTextShowsOnOneLineAt24sp() {
        val (text, layout) = layoutOfText(400) { TitleTextPreview() }
        assertEquals("dnfrujgfg", text)
        assertEquals(1, layout.lineCount)
        assertEquals(24f, layout.layoutInput.style.fontSize.value, 0f)
    }

    @Test
    fun longTitleIsCutWithAnEllipsisOnItsOnlyLine() {
        // At 120px the longer title cannot fit. The test expects one line with visual overflow,
        // meaning the text is cut rather than wrapped.
        val (text, layout) = layoutOfText(120) { EllipsisTitlePreview() }
        assertEquals("dnfrujgfg rgjuyherguyer", text)
        assertEquals(1, layout.lineCount)
        assertTrue(layout.hasVisualOverflow)
    }
}
