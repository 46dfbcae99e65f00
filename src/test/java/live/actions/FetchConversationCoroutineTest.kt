/*
 * Checks that FetchConversationCoroutine puts the conversation registered for the fragment's live
 * space into the fragment. The conversation with id 2 matches space 2 and is registered before the
 * coroutine runs. runBlocking waits for the coroutine to finish before the check.
 */
package live.actions

import app.callbacks.dispatch.CallbackAction
import com.syrino.android.app.models.spaces.LiveSpaceImpl
import com.syrino.android.data.json.space.SpaceData
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.chat.data.Conversations
import com.syrino.android.features.live.views.fragments.LiveBroadcastFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FetchConversationCoroutineTest {
    @Test
    fun roomConversationIsLoadedIntoTheFragment() {
        val fragment = LiveBroadcastFragment.create(LiveSpaceImpl(SpaceData(id = 2)), false)
        val conversation = Conversation(2, null).also { Conversations.registerConversation(it) }
        runBlocking { FetchConversationCoroutine(fragment, LiveBroadcastCallback(fragment, 22), CallbackAction(null, null, true, 99)).run() }
        // assertSame requires the registered instance itself.
        assertSame(conversation, fragment.conversation)
    }
}
