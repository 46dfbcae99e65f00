/*
 * Checks that muting and archiving go through the server holding conversation 6, using await to
 * block until each call's MNAction runs.
 */
package com.syrino.android.features.chat.data

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.data.json.chat.ConversationData
import kotlinx.coroutines.CompletableDeferred
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConversationSettingsTest {
    /**
     * The server is built for each test instance, so each case gets its own server and an empty
     * Conversations registry, and stop clears both again.
     */
    private val backend = ChatBackend.start(6L).also { Conversations.clear() }

    @After
    fun stop() {
        backend.stop()
        Conversations.clear()
    }

    private fun await(call: (MNAction) -> Unit) = ChatBackend.awaitOnMain {
        val done = CompletableDeferred<Unit>()
        // The MNAction completes the deferred, so await returns only after the call has reported
        // back.
        call(MNAction { done.complete(Unit) })
        done.await()
    }

    @Test
    fun muteIsToggledOnTheServerAndArchivingDropsTheConversationFromTheList() {
        Conversations.addConversations(ConversationData(6))
        val conversation = Conversations.findConversationById(6)!!

        await { conversation.toggleMute(null, it) }
        assertTrue(conversation.isMuted)

        await { conversation.archive(null, it) }
        assertNull(Conversations.findConversationById(6))
    }
}
