package app.spacetag

import androidx.compose.runtime.Composable
import com.syrino.android.data.constants.SpaceTagSizes
import com.syrino.android.features.SceneTexts
import models.SpaceTag
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SpaceTagRowContentTest {
    private val row = SpaceTagRowContent(SpaceTagSizes.MEDIUM, SpaceTag("Runners"))

    // The compose compiler gives the class no generic Function2 bridge, so it is called as a composable.
    @Test
    fun showsTheNameThenTheJoinNoteOfASpaceTheUserIsNotIn() =
        assertEquals(listOf("Runners", "Join"), SceneTexts.of(@Composable { row() }))
}
