/*
 * Checks PromoCardComponent for a flex space named "Runners" with one button per label. The first
 * test reads the rendered texts through SceneTexts. The second renders the card offscreen in an
 * ImageComposeScene, taps the center of the "Join" node, and checks that a WebFragment opened with
 * that option's link. model builds each link from the base link plus the label, so "Join" gives
 * the url compared at the end.
 */
package com.syrino.android.features.content.shared

import android.os.Looper
import androidx.compose.runtime.Composable
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.Density
import com.syrino.android.app.models.spaces.FlexSpaceImpl
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.data.json.space.ButtonOptionData
import com.syrino.android.data.json.space.SpaceData
import com.syrino.android.features.SceneTexts
import com.syrino.android.features.webui.screens.WebFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class PromoCardComponentTest : OnMainActivity() {
    private fun model(vararg labels: String) = PromoCardModel(FlexSpaceImpl(SpaceData(
        id = 3, name = "Runners", subtitle = "Weekly runs",
        buttonOptions = labels.map { ButtonOptionData(it, "https://example.org/$it") },
    )))

    @Test
    fun twoOptionsGiveTwoButtons() =
        assertEquals(listOf("Runners", "Weekly runs", "Join", "Visit"), SceneTexts.of(@Composable { PromoCardComponent(model("Join", "Visit")) }))

    @Test
    fun theLoneButtonOpensTheFirstLink() {
        shadowOf(Looper.getMainLooper()).idle()
        // The scene is 400 by 800 px at density 1, so dp and px sizes match.
        val scene = ImageComposeScene(400, 800, Density(1f)) { PromoCardComponent(model("Join")) }
        try {
            scene.render()
            // all walks the semantics tree depth-first, listing each node before its children.
            fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
            val nodes = scene.semanticsOwners.flatMap { all(it.rootSemanticsNode) }
            // distinct drops any text that is reported by more than one node in the tree.
            assertEquals(listOf("Runners", "Weekly runs", "Join"), nodes.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }.distinct())
            val button = nodes.first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Join" } == true }.boundsInRoot.center
            // A press at 0 ms and a release at 50 ms at the button's center form a single tap.
            scene.sendPointerEvent(PointerEventType.Press, button, timeMillis = 0)
            scene.sendPointerEvent(PointerEventType.Release, button, timeMillis = 50)
            // Rendering at 100,000,000 ns moves the frame clock past the release, so the click is
            // handled before the scene is closed.
            scene.render(100_000_000)
        } finally {
            scene.close()
        }
        // The click posts its navigation, so the looper must be idled before the web screen is
        // current.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("https://example.org/Join", (FragmentNavigator.currentFragment as WebFragment).requireArguments().getString("url"))
    }
}
