package app.compose.lambda

import androidx.compose.runtime.currentComposer
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.unit.Density
import com.syrino.android.features.SceneTexts
import com.syrino.android.features.gamification.screens.ReceivedGiftsFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReceivedGiftsComposeLambdaTest {
    private fun textsOf(index: Int): List<String> {
        val lambda = ReceivedGiftsComposeLambda(ReceivedGiftsFragment(), 0, index)
        val scene = ImageComposeScene(300, 100, Density(1f)) {
            lambda.invoke(currentComposer, 0)
        }
        return try {
            scene.render()
            scene.semanticsOwners.flatMap { SceneTexts.texts(it.rootSemanticsNode) }
        } finally {
            scene.close()
        }
    }

    @Test
    fun indexZeroRunsTheTitleSlotAndOthersTheContentSlot() {
        assertEquals(listOf("Received gifts"), textsOf(0))
        assertEquals(emptyList<String>(), textsOf(1))
    }
}
