/*
 * Runs ConversationStarterFetchCoroutine against a live broadcast fragment with a stub starter use
 * case, once returning a success and once a failure. The completion action must run in both cases,
 * and only the success text ends up as the composer draft.
 */
package com.syrino.android.features.chat.fragments

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.app.models.spaces.LiveSpaceImpl
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.json.space.SpaceData
import com.syrino.android.data.result.SimpleResult
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.chat.usecases.GetConversationStarterUseCase
import com.syrino.android.features.live.views.fragments.LiveBroadcastFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConversationStarterFetchCoroutineTest {
    /**
     * Reset at the start of each loop pass, so each answer must set it on its own.
     */
    private var ran = false
    private val action = MNAction { ran = true }
    private val room = LiveBroadcastFragment.create(LiveSpaceImpl(SpaceData(id = 2)), false)

    @Test
    fun starterFillsTheDraftOrResetsTheButton() {
        for (answer in listOf(SimpleResult.Success("Hi!"), SimpleResult.Failure(CommandError("x")))) {
            ran = false
            // A new Conversation on each pass carries a stub that returns the current answer,
            // whatever recipient id it is asked for.
            room.conversation = Conversation(3, null, getConversationStarterUseCase = object : GetConversationStarterUseCase {
                override suspend fun invoke(recipientId: Long?) = answer
            })
            runBlocking { ConversationStarterFetchCoroutine(room, ButtonModel(), action).invoke(this) }
            assertTrue(ran)
        }
        // Checked after both passes, so the failure on the second pass must leave the draft from
        // the first success in place.
        assertEquals("Hi!", room.composer.model.draft.text)
    }
}
