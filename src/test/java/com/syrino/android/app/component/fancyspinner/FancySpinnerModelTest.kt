/*
 * Checks that a fresh spinner model starts in SPINNING and that two transitions report only the
 * first change, to CHECKED.
 */
package com.syrino.android.app.component.fancyspinner

import com.syrino.android.app.callbacks.MNConsumer
import org.junit.Assert.assertEquals
import org.junit.Test

class FancySpinnerModelTest {

    @Test
    fun theFirstTransitionChecksTheSpinnerAndTellsTheHandlerOnce() {
        val states = mutableListOf<FancySpinnerState>()
        val model = FancySpinnerModel().apply { onStateChanged = MNConsumer { states += it.state } }
        assertEquals(FancySpinnerState.SPINNING, model.state)
        model.transition()
        // A second transition, from CHECKED, is expected to report nothing more.
        model.transition()
        assertEquals(listOf(FancySpinnerState.CHECKED), states)
    }
}
