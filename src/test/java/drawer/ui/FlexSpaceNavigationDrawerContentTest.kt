/*
 * Renders FlexSpaceNavigationDrawerContent in an offscreen Compose scene 300x40 pixels in size,
 * too short for its rows, and checks the overlay's indicators. A bottom indicator shows while the
 * list can scroll, tapping it scrolls to the last row, and then a top indicator shows. The
 * LazyListState is captured out of the composition so the test can read the scroll position.
 * Semantics test tags and texts show what is on screen.
 */
package drawer.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.Density
import com.syrino.android.extensions.toMNString
import com.syrino.android.features.drawer.components.overlay.ListIndicatorOverlayState
import com.syrino.android.features.drawer.pages.NavigationDrawerState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FlexSpaceNavigationDrawerContentTest {
    @Test
    fun theBottomIndicatorOfAListTooLongScrollsItToItsEnd() {
        val state = NavigationDrawerState(networkName = "Trail Runners".toMNString(), networkBannerUrl = "missing.png")
        lateinit var listState: LazyListState
        val scene = ImageComposeScene(300, 40, Density(1f)) {
            listState = rememberLazyListState()
            FlexSpaceNavigationDrawerContent(PaddingValues(), listState, state, remember { ListIndicatorOverlayState(listState) }, rememberCoroutineScope())
        }
        // Walks the semantics tree depth first, so nested nodes such as the overlay's indicators
        // are found too.
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        fun nodes() = scene.semanticsOwners.flatMap { all(it.rootSemanticsNode) }
        fun tags() = nodes().mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) }
        try {
            // The list learns that it can scroll once laid out; the next frame shows the indicator.
            scene.render(0)
            // Frame times are in nanoseconds, and 16,000,000 is one 16ms frame.
            scene.render(16_000_000L)
            assertEquals(listOf("Overlay Bottom Indicator"), tags())
            // The bottom indicator is the only tagged node, so the tap lands at the centre of its
            // bounds.
            val bottom = nodes().first { it.config.getOrNull(SemanticsProperties.TestTag) != null }.boundsInRoot.center
            scene.sendPointerEvent(PointerEventType.Press, bottom, timeMillis = 0)
            // A press and a release 50ms apart make a click.
            scene.sendPointerEvent(PointerEventType.Release, bottom, timeMillis = 50)
            (2..60).forEach { scene.render(it * 16_000_000L) }
            // The last row (the name under the banner) is scrolled to the top.
            assertEquals(1, listState.firstVisibleItemIndex)
            // Only the first tag is checked, so other tags may follow it.
            assertEquals("Overlay Top Indicator", tags().first())
            // The network name is the only text left in the semantics tree.
            assertEquals(listOf("Trail Runners"), nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } })
        } finally {
            scene.close()
        }
    }
}
