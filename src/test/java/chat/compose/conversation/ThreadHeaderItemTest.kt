package chat.compose.conversation

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.unit.Density
import com.syrino.android.data.json.PersonThinData
import com.syrino.android.data.json.chat.ChatMessageData
import com.syrino.android.features.SceneTexts
import com.syrino.android.features.chat.compose.models.ChatMessageTypeModel
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.chat.data.ConversationType
import com.syrino.android.features.gamification.data.GamificationMilestoneData
import com.syrino.android.ui.compose.components.avatar.single.SingleAvatarIndicator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ThreadHeaderItemTest {
    @Test
    fun showsTheRootMessageWithItsMilestoneAndRepliesAndHandsOnWhatItHolds() {
        val author = PersonThinData(5, "Ann", "Lee").apply { gamificationMilestoneDay = 30 }
        val message = ChatMessageData(id = 9, text = "Hello", user = author, createdAt = "10:00", replyCount = 2)
        val conversation = Conversation(3, ConversationType.PAIR_CONVERSATION)
        val clicked = mutableListOf<Any>()
        val item = ThreadHeaderItem(
            null, message, SingleAvatarIndicator.None,
            listOf(GamificationMilestoneData(7, "A"), GamificationMilestoneData(30, "B")),
            ChatMessageTypeModel.Text("Hello"), false, { clicked += it }, { clicked += it }, conversation,
        )
        val scene = ImageComposeScene(400, 300, Density(1f)) { LazyColumn { item { with(item) { Content() } } } }
        try {
            scene.render()
            val texts = scene.semanticsOwners.flatMap { SceneTexts.texts(it.rootSemanticsNode) }
            assertTrue(texts.containsAll(listOf("Ann Lee", "B", "Hello", "2 replies")))
            scene.sendPointerEvent(PointerEventType.Press, Offset(200f, 20f), timeMillis = 0)
            scene.sendPointerEvent(PointerEventType.Release, Offset(200f, 20f), timeMillis = 50)
            scene.render(100_000_000)
            assertEquals(listOf<Any>(message), clicked)
        } finally {
            scene.close()
        }
    }
}
