/*
 * Checks how ChatResultConsumer, built with an integer code and then given a result through
 * acceptThrows, reacts to each kind of result: errors, a conversation, a gutter person, menu
 * models and an invite update. Each call builds a fresh consumer and then inspects what shows on
 * the main activity: the fragment navigator, the sent navigation commands, a dialog or the latest
 * toast. The code given at construction decides which branch the same kind of input takes.
 */
package com.syrino.android.features.chat.fragments

import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.commands.NavigateToProfile
import com.syrino.android.app.network.CommandError
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.data.models.Person
import com.syrino.android.features.about.screens.AboutFlexSpaceFragment
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.feed.screens.SavedPostsFragment
import com.syrino.android.features.settings.fragments.SettingsPurchasesFragment
import com.syrino.android.features.settings.fragments.SettingsRootFragment
import com.syrino.android.ui.components.NavigationButtonModel
import com.syrino.android.ui.components.subcomponent.title.PersonGutterModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

class ChatResultConsumerTest : OnMainActivity() {
    @Test
    fun errorsShowInADialogOrAToast() {
        // The same CommandError type gives a dialog under code 4 but a toast with its own message
        // under code 22, so the branch follows the code and not the error.
        ChatResultConsumer(4).acceptThrows(CommandError("No route"))
        assertNotNull(shownDialog())
        ChatResultConsumer(22).acceptThrows(CommandError("Offline"))
        assertEquals("Offline", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aConversationIsCreatedThenShown() {
        // A Conversation with id 5 and a null type still lands on PairConversationDetailFragment
        // under code 3.
        ChatResultConsumer(3).acceptThrows(Conversation(5, null))
        assertTrue(FragmentNavigator.currentFragment is PairConversationDetailFragment)
    }

    @Test
    fun aGutterPersonOpensTheirProfile() {
        ChatResultConsumer(7).acceptThrows(PersonGutterModel("p", MNString.EMPTY, null, Person(12, "Ann", "Lee", "")))
        // The profile command is sent through the main looper, so the looper must be idled before
        // sentCommands holds it. The expected userId 12 comes from the Person nested in the gutter
        // model, not from its first argument.
        ShadowLooper.idleMainLooper()
        assertEquals(12L, (sentCommands.single() as NavigateToProfile).userId)
    }

    @Test
    fun menuButtonsOpenTheirScreens() {
        // The four calls run in order and each checks the navigator's current fragment straight
        // after, so each consumer's screen replaces the one shown before it.
        ChatResultConsumer(10).acceptThrows(FlexSpace.EMPTY)
        assertTrue(FragmentNavigator.currentFragment is AboutFlexSpaceFragment)
        // Codes 18, 19 and 20 each receive an equal empty NavigationButtonModel, so the screen
        // chosen rests only on the code.
        ChatResultConsumer(18).acceptThrows(NavigationButtonModel())
        assertTrue(FragmentNavigator.currentFragment is SettingsRootFragment)
        ChatResultConsumer(19).acceptThrows(NavigationButtonModel())
        assertTrue(FragmentNavigator.currentFragment is SettingsPurchasesFragment)
        ChatResultConsumer(20).acceptThrows(NavigationButtonModel())
        assertTrue(FragmentNavigator.currentFragment is SavedPostsFragment)
    }

    @Test
    fun anInviteUpdateOtherThanAPaidApprovalEndsTheSession() {
        // With isPaidHostApproval false, the consumer shows the generic failure toast text checked
        // below.
        ChatResultConsumer(28).acceptThrows(com.syrino.android.data.json.user.InviteRequestUpdateData(isPaidHostApproval = false))
        assertEquals("Something went wrong. Please try again.", ShadowToast.getTextOfLatestToast())
    }
}
