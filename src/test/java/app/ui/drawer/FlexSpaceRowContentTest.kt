/*
 * Renders FlexSpaceRowContent for an item named Design inside a Row and compares the texts in
 * screen order. The tests check which activity indicators add a label after the name.
 */
package app.ui.drawer

import androidx.compose.foundation.layout.Row
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.features.SceneTexts
import com.syrino.android.features.drawer.components.collections.FlexSpaceItemState
import com.syrino.android.features.flexspaces.api.ActivityIndicatorState
import com.syrino.android.features.flexspaces.api.PromotedIndicatorState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FlexSpaceRowContentTest {
    /**
     * The promoted state defaults to null, so the count test runs without one.
     */
    private fun texts(indicator: ActivityIndicatorState?, promoted: PromotedIndicatorState? = null): List<String> {
        val item = FlexSpaceItemState({}, {}, name = MNString.fromString("Design"), activityIndicatorState = indicator, promotedIndicatorState = promoted)
        val content = FlexSpaceRowContent(item, emphasized = false)
        return SceneTexts.of(@androidx.compose.runtime.Composable { Row { with(content) { invoke() } } })
    }

    @Test
    fun aCountShowsItsNumberCappedAt99AfterTheName() = assertEquals(listOf("Design", "99+"), texts(ActivityIndicatorState.Count(120)))

    @Test
    fun liveGenericOrNoIndicatorShowTheNameAlone() {
        for (indicator in listOf(ActivityIndicatorState.Live, ActivityIndicatorState.Generic, null)) {
            // A promoted state is supplied here too, and it still adds no text.
            assertEquals(listOf("Design"), texts(indicator, PromotedIndicatorState()))
        }
    }
}
