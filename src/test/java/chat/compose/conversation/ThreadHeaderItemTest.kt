/*
 * Opens a thread detail screen against the served fake backend and reads the texts of the compose
 * header that is drawn first in its view. The network's milestone list and the served message must
 * agree: the author's gamification_milestone_day of 30 is expected to select the milestone built
 * with 30, labelled B.
 */
package chat.compose.conversation

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.data.json.chat.ChatMessageData
import com.syrino.android.data.json.space.NetworkData
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.chat.data.ConversationType
import com.syrino.android.features.chat.fragments.ThreadConversationDetailFragment
import com.syrino.android.features.gamification.data.GamificationMilestoneData
import org.junit.Assert.assertEquals
import org.junit.Test

class ThreadHeaderItemTest : OnMainActivity(serving = true) {
    @Test
    fun aThreadIsHeadedByItsMessageWithTheMilestoneOfItsAuthor() {
        AppSession.currentNetwork = Network.from(NetworkData(7, gamificationMilestones = listOf(GamificationMilestoneData(7, "A"), GamificationMilestoneData(30, "B"))))
        // The message is served under conversation 3, the rootConversationId given below, not
        // under the thread's own id 4.
        server.put("conversations/3/messages/9", """{"id": 9, "text": "Hello", "user": {"first_name": "Ann", "last_name": "Lee", "gamification_milestone_day": 30}}""")
        ThreadConversationDetailFragment.show(Conversation(4, ConversationType.MESSAGE, rootConversationId = 3).also { it.messageData = ChatMessageData(id = 9) })
        val thread = FragmentNavigator.currentFragment!!.view as ViewGroup
        // The header appears asynchronously, so the test idles until the first child has become a
        // ComposeView.
        idleUntil { thread.getChildAt(0) is ComposeView }
        // Blank texts are dropped so that only the name, milestone label and message text are
        // compared, in that order.
        assertEquals(listOf("Ann Lee", "B", "Hello"), (thread.getChildAt(0) as ComposeView).texts.filter { it.isNotBlank() })
    }
}
