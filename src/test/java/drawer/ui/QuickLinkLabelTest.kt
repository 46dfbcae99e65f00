package drawer.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.Density
import com.syrino.android.app.models.strings.MNString
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class QuickLinkLabelTest {
    private fun allNodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { allNodes(it) }

    @Test
    fun showsTheLabelTwelveDpAfterTheRowStart() {
        val scene = ImageComposeScene(300, 60, Density(1f)) {
            Row { QuickLinkLabel(MNString.fromString("Members")) }
        }
        try {
            scene.render()
            val node = scene.semanticsOwners.flatMap { allNodes(it.rootSemanticsNode) }
                .first { it.config.getOrNull(SemanticsProperties.Text) != null }
            assertEquals("Members", node.config[SemanticsProperties.Text].joinToString { it.text })
            assertEquals(12f, node.boundsInRoot.left, 0f)
        } finally {
            scene.close()
        }
    }
}
