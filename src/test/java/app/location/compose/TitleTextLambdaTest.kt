package app.location.compose

import androidx.compose.foundation.layout.Row
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.Density
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TitleTextLambdaTest {
    @Test
    fun showsTheLocationStepTitle() {
        val scene = ImageComposeScene(300, 60, Density(1f)) { Row { TitleTextLambda(this) } }
        try {
            scene.render()
            val text = scene.semanticsOwners.single().rootSemanticsNode.children.single()
                .config.getOrNull(SemanticsProperties.Text)?.map { it.text }
            assertEquals(listOf("Choose your location"), text)
        } finally {
            scene.close()
        }
    }
}
