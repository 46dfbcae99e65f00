/*
 * Shows ReceivedGiftsFragment in the test activity and checks that its Compose view renders only
 * the title text.
 */
package app.compose.lambda

import androidx.compose.ui.platform.ComposeView
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.features.gamification.screens.ReceivedGiftsFragment
import org.junit.Assert.assertEquals
import org.junit.Test

class ReceivedGiftsComposeLambdaTest : OnMainActivity() {
    /**
     * The single text is the title; the content slot adds no text of its own here.
     */
    @Test
    fun theScreenShowsItsTitleSlotThenItsContentSlot() =
        assertEquals(listOf("Received gifts"), (shown(ReceivedGiftsFragment()).view as ComposeView).texts)
}
