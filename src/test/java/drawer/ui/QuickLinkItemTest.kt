/*
 * Calls the QuickLinkItem composable by reflection inside a LazyColumn with one item, because its
 * receiver is a LazyItemScope. It checks that the label text shows and that a press and release on
 * it run the click lambda once. The reflected signature lists the receiver, the label, a Modifier
 * and a Function0 click handler, followed by a Composer and an Int, and the invoke arguments
 * follow that order.
 */
package drawer.ui

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEventType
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
class QuickLinkItemTest {
    /**
     * Flattens the semantics tree depth first, so the text node is found however deeply it is
     * nested.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    @Test
    fun showsTheLabelAndATapRunsTheLink() {
        // The composable is private to its file and nothing calls it yet, so it is reached directly.
        val item = Class.forName("drawer.ui.QuickLinkItemKt").getDeclaredMethod(
            "QuickLinkItem", LazyItemScope::class.java, MNString::class.java, Modifier::class.java,
            Function0::class.java, Composer::class.java, Int::class.java,
        ).apply { isAccessible = true }
        var opened = 0
        // Ending in Unit makes the lambda a () -> Unit instead of one returning the counter.
        val onClick = { opened++; Unit }
        val scene = ImageComposeScene(300, 100, Density(1f)) {
            LazyColumn {
                // Modifier, the companion object, is the empty modifier.
                item { item.invoke(null, this, MNString.fromString("Member directory"), Modifier, onClick, currentComposer, 0) }
            }
        }
        try {
            // One render lays out the item, so its semantics bounds exist before they are read.
            scene.render()
            val label = scene.semanticsOwners.single().rootSemanticsNode.all()
                .single { it.config.getOrNull(SemanticsProperties.Text) != null }
            assertEquals("Member directory", label.config[SemanticsProperties.Text].single().text)
            val center = label.boundsInRoot.center
            // The tap lands on the label's centre, inside the clickable item.
            scene.sendPointerEvent(PointerEventType.Press, center)
            scene.sendPointerEvent(PointerEventType.Release, center)
            assertEquals(1, opened)
        } finally {
            scene.close()
        }
    }
}
