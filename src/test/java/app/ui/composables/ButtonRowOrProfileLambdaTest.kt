/*
 * Checks ButtonRowOrProfileLambda in its two modes by rendering it in an off-screen Compose scene.
 * The helper renders once, runs every click action it finds in the semantics tree, and then
 * returns the distinct texts. Mode 0 shows a button row whose click callback is counted. The other
 * form shows a profile preview and sends each action to its own callback.
 */
package app.ui.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.Density
import com.syrino.android.app.component.button.ButtonRowStyle
import com.syrino.android.data.models.Person
import com.syrino.android.features.SceneTexts
import com.syrino.android.features.profile.models.PersonState
import com.syrino.android.features.profile.models.ProfilePreviewModel
import com.syrino.android.features.profile.models.SupplementalDataState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ButtonRowOrProfileLambdaTest {
    /** Shows [lambda], taps everything that can be tapped, and gives the texts shown. */
    private fun showAndTap(lambda: ButtonRowOrProfileLambda): List<String> {
        // The lambda is treated as a composable with no parameters so it can be set as the scene's
        // content.
        @Suppress("UNCHECKED_CAST")
        val content = lambda as @Composable () -> Unit
        // A 600 by 800 scene at density 1 is large enough for every node to lay out and receive
        // semantics.
        val scene = ImageComposeScene(600, 800, Density(1f)) { content() }
        try {
            scene.render()
            // Collects the nodes under every semantics owner, not only the first one, so nothing
            // shown is missed.
            val nodes = scene.semanticsOwners.flatMap { SceneTexts.allNodes(it.rootSemanticsNode) }
            // Clicks run before the texts are read, so every clickable node is tapped exactly once
            // per render.
            nodes.mapNotNull { it.config.getOrNull(SemanticsActions.OnClick)?.action }.forEach { it() }
            // Distinct keeps each text once even if several nodes repeat it, such as a button and
            // its inner label.
            return nodes.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }.distinct()
        } finally {
            scene.close()
        }
    }

    @Test
    fun modeZeroShowsTheButtonRowThatATapRuns() {
        var clicks = 0
        // The row shows only "Open", so the text list should be just that, and one tap should
        // count one click.
        val rowContent: @Composable Any.() -> Unit = { Text("Open") }
        val lambda = ButtonRowOrProfileLambda({ clicks++ }, Modifier, RectangleShape, ButtonRowStyle.Default, Arrangement.Start,
            Alignment.CenterVertically, null, rowContent as ComposableLambda, 0, 0)
        assertEquals(listOf("Open"), showAndTap(lambda))
        assertEquals(1, clicks)
    }

    @Test
    fun otherModesShowTheProfilePreviewAndItsActions() {
        val taps = mutableListOf<String>()
        val state = PersonState.Success(Person(3L, "Grace", "Hopper", "")) {}
        // Chat is disabled in the preview model, so no chat button appears. The taps should be
        // only profile, gift and more, with no chat.
        val lambda = ButtonRowOrProfileLambda(ProfilePreviewModel(isChatEnabled = false), state, SupplementalDataState.Success, Modifier,
            { p: Person -> taps += "profile ${p.id}" }, { _: Person -> taps += "chat" }, { _: Person -> taps += "gift" },
            { _: Person -> taps += "more" }, 0, 0)
        // Expected in on-screen order: the full name, then the labels of each action shown.
        assertEquals(listOf("Grace Hopper", "View Grace's profile", "Send a gift", "More"), showAndTap(lambda))
        assertEquals(listOf("profile 3", "gift", "more"), taps)
    }
}
