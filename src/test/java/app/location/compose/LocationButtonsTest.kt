/*
 * Checks the close and secondary buttons of the location steps inside a FullScreenContainerDialog.
 * Each button slot is rendered offscreen, every clickable node is tapped, and the node texts and
 * descriptions read before the tap are returned. Before each test the dialog shows one Step and is
 * idled open. The close button reads Back while the dialog has a back stack and pops a step; it
 * reads Close on the last step, where tapping removes the dialog, as Use once also does.
 */
package app.location.compose

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.Density
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.features.SceneTexts
import com.syrino.android.features.location.screens.LocationDrilldownFragment
import com.syrino.android.ui.dialogs.FullScreenContainerDialog
import com.syrino.android.ui.fragments.MBFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.shadows.ShadowLooper

class LocationButtonsTest : OnMainActivity() {
    /**
     * Empty fragment used only to fill the dialog's steps.
     */
    class Step : MBFragment()

    /**
     * JUnit builds a new test instance per test method, so each test gets a fresh dialog.
     */
    private val dialog = FullScreenContainerDialog()

    @Before
    fun showTheDialog() {
        dialog.showFragment(Step())
        dialog.show()
        /**
         * Lets the pending show and fragment transactions finish before a test reads the dialog.
         */
        ShadowLooper.idleMainLooper()
    }

    /** Shows [slot] in a row, then taps it; gives what it said (its texts and descriptions). */
    private fun showAndTap(slot: @Composable (RowScope) -> Unit): List<String> {
        // A 300 by 100 scene at density 1 places the slot in a Row so it receives the RowScope it
        // needs.
        val scene = ImageComposeScene(300, 100, Density(1f)) { Row { slot(this) } }
        try {
            scene.render()
            // Nodes are collected once, before any tap, so the returned strings are those shown
            // before the click.
            val nodes = scene.semanticsOwners.flatMap { SceneTexts.allNodes(it.rootSemanticsNode) }
            nodes.mapNotNull { it.config.getOrNull(SemanticsActions.OnClick)?.action }.forEach { it() }
            // Lets the navigation caused by the tap take effect before the caller checks the
            // dialog.
            ShadowLooper.idleMainLooper()
            return nodes.flatMap {
                it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text }.orEmpty() +
                    it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
            }
        } finally {
            scene.close()
        }
    }

    @Test
    fun theCloseButtonGoesBackWithinTheStepsThenCloses() {
        dialog.showFragment(Step())
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("Back"), showAndTap(CloseButtonLambda))
        assertFalse(FullScreenContainerDialog.hasBackstack())
        assertTrue(dialog.dialog!!.isShowing)

        assertEquals(listOf("Close"), showAndTap(CloseButtonLambda))
        assertFalse(dialog.isAdded)
    }

    @Test
    fun useOnceLeavesTheSteps() {
        assertEquals(listOf("Use once"), showAndTap(SecondaryButtonLambda(LocationDrilldownFragment())))
        assertFalse(dialog.isAdded)
    }
}
