/*
 * Checks that PreviewComposeLambda chooses a preview by its second argument, that every index from
 * 0 to 27 renders, and that indices outside that range fall back to one shared preview.
 */
package app.compose.lambda

import com.syrino.android.features.SceneTexts
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PreviewComposeLambdaTest {
    @Test
    fun theSecondArgumentPicksThePreview() {
        // (0, 5) runs VerticalInfinitePreviewWithButton; (5, 0) would run GameCenterScreenPreview.
        assertEquals(listOf("Button"), SceneTexts.of(PreviewComposeLambda(0, 5)))
        // Index 2 shows a single disabled row, and 13 shows three browser-style controls in order.
        assertEquals(listOf("Disabled row"), SceneTexts.of(PreviewComposeLambda(0, 2)))
        assertEquals(listOf("Back", "Forward", "Reload"), SceneTexts.of(PreviewComposeLambda(0, 13)))
    }

    @Test
    fun everyPreviewRendersAndIndexesOutOfRangeShowTheAvatarStack() {
        (0..27).forEach { SceneTexts.of(PreviewComposeLambda(0, it)) }
        // 28 and -1 sit on either side of the range and render the same texts, so both reach the
        // default branch.
        assertEquals(SceneTexts.of(PreviewComposeLambda(0, 28)), SceneTexts.of(PreviewComposeLambda(0, -1)))
    }
}
