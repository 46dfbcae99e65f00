/*
 * Tests that opening a pair conversation for a member reuses the stored conversation holding that
 * member and the signed-in user, or else builds an unsaved one. It also tests that a private-chat
 * toggle and count updates drive the fragment's flags. Setup sets the current user id to 1 and
 * drains the main looper. Teardown clears the shared conversation store and resets the id to -1,
 * so each test starts from an empty store. launchedFor navigates, then idles the looper before it
 * reads the top fragment.
 */
package com.syrino.android.features.chat.fragments

import android.os.Looper
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.contexts.MBApplication
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.data.json.MemberData
import com.syrino.android.data.json.PersonThinData
import com.syrino.android.data.json.chat.ConversationData
import com.syrino.android.data.models.User
import com.syrino.android.features.chat.api.events.ToggleMemberPrivateChatEvent
import com.syrino.android.features.chat.data.Conversations
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class PairConversationDetailFragmentTest : OnMainActivity() {
    @Before
    fun setUp() {
        // Id 1 is the signed-in side of every pair built in these tests.
        User.current().userData.id = 1
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun tearDown() {
        Conversations.clear()
        User.current().userData.id = -1
    }

    /**
     * launchForMember only posts the navigation, so the looper must be idled before
     * currentFragment holds the new screen. The cast fails if some other fragment ends up on top.
     */
    private fun launchedFor(memberId: Long): PairConversationDetailFragment {
        PairConversationDetailFragment.launchForMember(MemberData(memberId, "Bo"))
        shadowOf(Looper.getMainLooper()).idle()
        return FragmentNavigator.currentFragment as PairConversationDetailFragment
    }

    @Test
    fun aMemberOpensTheKnownPairConversationOrANewOneOfTheTwo() {
        // Conversation 7 holds members 2 and 1, so launching for member 2 must return this same
        // stored instance.
        Conversations.addConversations(ConversationData(7, users = listOf(PersonThinData(2), PersonThinData(1))))

        assertSame(Conversations.findConversationById(7), launchedFor(2).conversation)

        // Member 3 has no stored conversation with user 1, so the fragment gets one with id -1.
        // Its users run member first, then self (3, 1), and its input is focused.
        val partial = launchedFor(3)
        assertEquals(-1L, partial.conversation.id)
        assertEquals(listOf(3L, 1L), partial.conversation.data.users.map { it?.id })
        assertTrue(partial.isInputFocused)
    }

    @Test
    fun aMemberTurningPrivateChatOffBlocksSendingAndTheCountShowsTheBadge() {
        val fragment = launchedFor(4)
        assertFalse(fragment.isPrivateChatBlocked)

        // The event is dispatched on the fragment's lifecycle scope, so the looper is idled before
        // the flag is read.
        MBApplication.eventBus.send(ToggleMemberPrivateChatEvent(4, false), fragment.lifecycleScope)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(fragment.isPrivateChatBlocked)

        // A count of 3 shows the floating badge, and a null count hides it again.
        PairConversationDetailFragment.onCountUpdated(fragment, 3)
        assertTrue(fragment.shouldShowFloatingBadge)
        PairConversationDetailFragment.onCountUpdated(fragment, null)
        assertFalse(fragment.shouldShowFloatingBadge)
    }
}
