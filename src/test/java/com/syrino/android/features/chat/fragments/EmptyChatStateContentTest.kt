/*
 * Renders EmptyChatStateContent for a pair conversation in an off-screen Compose scene and taps
 * it. It then checks that a conversation starter is fetched for the member who is not the current
 * user and placed in the composer draft. The stub use case records every recipient id it is asked
 * for.
 */
package com.syrino.android.features.chat.fragments

import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.unit.Density
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.json.PersonThinData
import com.syrino.android.data.json.chat.ConversationData
import com.syrino.android.data.models.User
import com.syrino.android.data.result.SimpleResult
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.chat.data.ConversationType
import com.syrino.android.features.chat.usecases.GetConversationStarterUseCase
import com.syrino.android.features.chat.usecases.GetMessagesUseCaseImpl
import com.syrino.android.features.chat.services.ChatMessagesServiceImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EmptyChatStateContentTest {
    @Test
    fun aFetchedStarterForTheOtherMemberBecomesTheDraft() {
        // Current user 1 is one of the two members, so the starter must be asked for member 4.
        User.current().userData.id = 1
        val asked = mutableListOf<Long?>()
        val starters = object : GetConversationStarterUseCase {
            override suspend fun invoke(recipientId: Long?): SimpleResult<String, CommandError> =
                SimpleResult.Success("Loved your talk!").also { asked += recipientId }
        }
        val fragment = object : BaseConversationDetailFragment() {}
        fragment.conversation = Conversation(5, ConversationType.PAIR_CONVERSATION, GetMessagesUseCaseImpl(ChatMessagesServiceImpl()), getConversationStarterUseCase = starters)
            .apply { data = ConversationData(5, users = listOf(PersonThinData(1), PersonThinData(4))) }
        // A 400 by 120 scene at density 1, where one dp equals one pixel, so the tap point below
        // is given in plain pixels.
        val scene = ImageComposeScene(400, 120, Density(1f)) { EmptyChatStateContent(fragment)() }
        try {
            scene.render()
            // A press and a release 50 ms apart at one point near the middle of the scene form a
            // tap.
            scene.sendPointerEvent(PointerEventType.Press, Offset(200f, 48f), timeMillis = 0)
            scene.sendPointerEvent(PointerEventType.Release, Offset(200f, 48f), timeMillis = 50)
            // Rendering at 100,000,000 ns, a tenth of a second, moves the frame clock forward, so
            // the click and the fetch it starts can complete.
            scene.render(100_000_000)
        } finally {
            // Closing in finally releases the scene even when a step fails.
            scene.close()
        }
        // Exactly one request, for recipient 4, so the tap fetches once.
        assertEquals(listOf<Long?>(4), asked)
        assertEquals("Loved your talk!", fragment.composer.model.draft.text)
    }
}
