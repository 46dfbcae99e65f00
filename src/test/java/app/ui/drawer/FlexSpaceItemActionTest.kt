/*
 * FlexSpaceItemAction calls the select handler for mode 0 and the reselect handler for each other
 * mode tried, as the order of logged calls shows.
 */
package app.ui.drawer

import com.syrino.android.features.drawer.components.collections.FlexSpaceItemState
import org.junit.Assert.assertEquals
import org.junit.Test

class FlexSpaceItemActionTest {
    private val calls = mutableListOf<String>()
    private val state = FlexSpaceItemState({ calls += "select" }, { calls += "reselect" })

    @Test
    fun modeZeroSelects() {
        FlexSpaceItemAction(state, 0).invoke()
        assertEquals(listOf("select"), calls)
    }

    @Test
    fun anyOtherModeReselects() {
        FlexSpaceItemAction(state, 1).invoke()
        // 5 stands for an arbitrary mode outside 0 and 1.
        FlexSpaceItemAction(state, 5).invoke()
        assertEquals(listOf("reselect", "reselect"), calls)
    }
}
