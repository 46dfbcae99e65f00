/*
 * Renders QuickLinkLabel inside a Row in an off-screen Compose scene, then reads the semantics
 * tree to check the label's text and its left edge.
 */
package drawer.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.Density
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.features.SceneTexts
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class QuickLinkLabelTest {
    @Test
    fun showsTheLabelTwelveDpAfterTheRowStart() {
        // Density 1 makes one dp equal one pixel, so a 12 dp start offset shows up as a left bound
        // of exactly 12 in root coordinates.
        val scene = ImageComposeScene(300, 60, Density(1f)) {
            Row { QuickLinkLabel(MNString.fromString("Members")) }
        }
        try {
            scene.render()
            // The scene is rendered before this lookup, because the semantics tree is read from
            // every owner and the first node carrying Text is taken.
            val node = scene.semanticsOwners.flatMap { SceneTexts.allNodes(it.rootSemanticsNode) }
                .first { it.config.getOrNull(SemanticsProperties.Text) != null }
            assertEquals("Members", node.config[SemanticsProperties.Text].joinToString { it.text })
            assertEquals(12f, node.boundsInRoot.left, 0f)
        } finally {
            // Closing in finally releases the scene even when an assertion fails.
            scene.close()
        }
    }
}
