/*
 * Renders BooleanComposeLambda with each flag value and checks the texts. The person's name shows
 * both times. The section title names the viewer's own streaks when the flag is true and the named
 * person's when it is false.
 */
package app.compose.lambda

import com.syrino.android.features.SceneTexts
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BooleanComposeLambdaTest {
    @Test
    fun theFlagPicksWhoseGameCenterThePreviewShows() {
        assertEquals(listOf("Ada Lovelace", "Your streaks and gifts"), SceneTexts.of(BooleanComposeLambda(true, 0)))
        assertEquals(listOf("Ada Lovelace", "Ada's streaks and gifts"), SceneTexts.of(BooleanComposeLambda(false, 0)))
    }
}
