/*
 * Calls ChatCallbackDispatcher by id with one argument and checks the effect of each branch. The
 * branches negate an int, set test tags, make layers offscreen, make and clear a text view, match
 * a member against the current user, open a link and start a livestream as caster. Started
 * activities are read back from Robolectric's shadow application. An id with no branch accepts a
 * string and returns Unit.
 */
package chat.compose.conversation

import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsProperties
import org.robolectric.RuntimeEnvironment
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.data.json.MemberData
import com.syrino.android.data.json.space.NetworkData
import com.syrino.android.data.models.User
import com.syrino.android.features.chat.component.start.ChatSelectableMemberModel
import com.syrino.android.features.live.context.LiveBroadcastActivity
import com.syrino.android.ui.components.subcomponent.title.IconGutterModel
import com.syrino.android.ui.views.CustomTextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChatCallbackDispatcherTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun negatesAnInt() = assertEquals(-5, ChatCallbackDispatcher(0)(5))

    @Test
    fun tagsItsNodesForLookup() {
        // Each id sets its own test tag on the configuration.
        val tags = mapOf(2 to "Conversation List Item", 4 to "Conversation List Item Title", 7 to "Mini Event Card Component", 14 to "Text Field Component", 20 to "Title Component Trailing Group")
        tags.forEach { (id, tag) ->
            val config = SemanticsConfiguration()
            ChatCallbackDispatcher(id)(config)
            assertEquals(tag, config[SemanticsProperties.TestTag])
        }
    }

    @Test
    fun drawsALayerOffscreen() {
        val scope = GraphicsLayerScope()
        ChatCallbackDispatcher(5)(scope)
        assertEquals(CompositingStrategy.Offscreen, scope.compositingStrategy)
    }

    @Test
    fun makesATextViewAndClearsItsListeners() {
        // Id 11 builds the view from the application context.
        val view = ChatCallbackDispatcher(11)(app) as CustomTextView
        view.setOnClickListener { }
        // Id 12 takes the view and removes its click listener.
        ChatCallbackDispatcher(12)(view)
        assertFalse(view.hasOnClickListeners())
    }

    @Test
    fun tellsWhetherAMemberIsTheUser() {
        // The check compares the member's id with the current user's id, which is set to 3 here.
        User.current().userData.id = 3
        assertTrue(ChatCallbackDispatcher(15)(ChatSelectableMemberModel(MemberData(id = 3))) as Boolean)
        assertFalse(ChatCallbackDispatcher(15)(ChatSelectableMemberModel(MemberData(id = 4))) as Boolean)
    }

    @Test
    fun opensALink() {
        ChatCallbackDispatcher(22)("https://example.org/a")
        // nextStartedActivity returns the intent the dispatcher started, and its data is the link.
        assertEquals("https://example.org/a", shadowOf(app).nextStartedActivity.dataString)
    }

    @Test
    fun startsALivestreamOfTheNetworkAsItsCaster() {
        AppSession.initialize(Network.from(NetworkData(7, "Seven")))
        ChatCallbackDispatcher(28)(IconGutterModel("live", 0, MNString.EMPTY))
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(LiveBroadcastActivity::class.java.name, intent.component?.className)
        // The parent space id is the current network's id, 7; -1 marks a missing extra.
        assertEquals(7L, intent.getLongExtra(LiveBroadcastActivity.EXTRA_PARENT_SPACE_ID, -1))
        assertTrue(intent.getBooleanExtra(LiveBroadcastActivity.EXTRA_IS_CASTER, false))
    }

    @Test
    fun otherIdsTakeOnlyAString() {
        assertEquals(Unit, ChatCallbackDispatcher(99)("text"))
        // Any other argument type gives no value: a thrown exception and a null result both read
        // as null through getOrNull.
        assertNull(runCatching { ChatCallbackDispatcher(99)(1) }.getOrNull())
    }
}
