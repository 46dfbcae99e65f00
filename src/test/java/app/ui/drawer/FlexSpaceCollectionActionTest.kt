/*
 * Drives FlexSpaceCollectionAction by mode against a state whose handlers log their names. The
 * tests check which modes call a handler and which only flip a flag on the state.
 */
package app.ui.drawer

import com.syrino.android.features.drawer.components.collections.FlexSpaceCollectionState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class FlexSpaceCollectionActionTest {
    private val calls = mutableListOf<String>()
    /**
     * JUnit makes a new instance for each test, so calls and state start empty every time.
     */
    private val state = FlexSpaceCollectionState(
        selectionHandler = { calls += "select" },
        reselectionHandler = { calls += "reselect" },
        expansionHandler = { calls += "expand" },
    )

    @Test
    fun modesZeroToTwoRunTheirHandler() {
        FlexSpaceCollectionAction(state, 0).invoke()
        FlexSpaceCollectionAction(state, 1).invoke()
        FlexSpaceCollectionAction(state, 2).invoke()
        assertEquals(listOf("select", "reselect", "expand"), calls)
    }

    @Test
    fun modeThreeTogglesExpandedOnly() {
        // Mode 3 flips isExpanded without calling any handler or touching isSelected.
        FlexSpaceCollectionAction(state, 3).invoke()
        assertTrue(state.isExpanded)
        assertFalse(state.isSelected)
        // A second call with mode 3 flips the flag back.
        FlexSpaceCollectionAction(state, 3).invoke()
        assertFalse(state.isExpanded)
    }

    @Test
    fun otherModesToggleSelected() {
        // Mode 7 has no case of its own and falls to the default, which flips isSelected.
        FlexSpaceCollectionAction(state, 7).invoke()
        assertTrue(state.isSelected)
        assertFalse(state.isExpanded)
        assertTrue(calls.isEmpty())
    }
}
