/*
 * Renders chooser and event card lambdas through SceneTexts, reads the text of each semantics node
 * and taps chosen nodes by their first text. It then checks what was shown and which callbacks
 * ran. One test covers a single titled option; the EventCardOrChooserLambda tests cover its list
 * of choices and its mini event card form.
 */
package app.ui.onboarding

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.features.SceneTexts
import com.syrino.android.features.events.api.RsvpResponse
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.ZoneOffset
import java.time.ZonedDateTime

@RunWith(RobolectricTestRunner::class)
class ChooserLambdasTest {
    /**
     * Returns an empty list for nodes without Text, so they never match a tap label.
     */
    private fun texts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty()

    /** Shows [body], gives the texts of its nodes, then taps the nodes whose first text is in [tap]. */
    private fun show(body: Any, vararg tap: String): List<String> = SceneTexts.onNodes(body) { nodes ->
        nodes.filter { texts(it).firstOrNull() in tap }.forEach { it.config.getOrNull(SemanticsActions.OnClick)?.action?.invoke() }
        // Texts are flattened in node order with repeats dropped, so a label found on more than
        // one node counts once.
        nodes.flatMap { texts(it) }.distinct()
    }

    @Test
    fun anOptionShowsTitleAndSubtitleAndTapsRunItsAction() {
        var taps = 0
        // The option has the title Agenda, an icon and the subtitle Today, and its action counts
        // taps.
        val lambda = ChooserContentLambda(MNString.fromString("Agenda"), R.drawable.ic_chooser_start_day, MNString.fromString("Today"), Modifier, { taps++ }, 0, 0)
        assertEquals(listOf("Agenda", "Today"), show(lambda, "Agenda"))
        assertEquals(1, taps)
    }

    @Test
    fun modeZeroShowsTheChoicesAndADisabledJoinDoesNothing() {
        val chosen = mutableListOf<String>()
        val lambda = EventCardOrChooserLambda({ chosen += "day" }, { chosen += "join" }, { chosen += "tickets" }, true, { chosen += "content" }, 0, 0)
        // All four labels are tapped. The join callback still does not appear in chosen, because
        // the join choice is shown with the hint that it opens when the event starts.
        val shown = show(lambda, "Start my day", "Join the event", "Buy tickets", "Explore before the event")
        // Other texts are filtered out, so only the order of these four labels is checked.
        assertEquals(listOf("Start my day", "Join the event", "Opens when the event starts", "Buy tickets"), shown.filter { it in listOf("Start my day", "Join the event", "Opens when the event starts", "Buy tickets") })
        assertEquals(listOf("day", "tickets", "content"), chosen)
    }

    @Test
    fun otherModesShowTheMiniEventCard() {
        val date = ZonedDateTime.of(2026, 3, 14, 9, 0, 0, 0, ZoneOffset.UTC)
        val lambda = EventCardOrChooserLambda(date, RsvpResponse.MAYBE, true, "Opening keynote", Modifier, 0, 0)
        // The card shows the month in capitals, the day number, the title and the RSVP answer as
        // Maybe.
        assertEquals(listOf("MAR", "14", "Opening keynote", "Maybe"), show(lambda))
    }
}
