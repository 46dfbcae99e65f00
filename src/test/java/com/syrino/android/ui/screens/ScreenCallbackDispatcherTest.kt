/*
 * Exercises a dispatcher built from a target and an integer case. Its accept(item) acts on the
 * target according to the case: it hands on an event or error, runs a step, clears a list,
 * navigates, updates a component's model or clears a flag. Each test builds the target with a
 * recording lambda or an observable field, sends one item through the run helper and checks the
 * effect. The main looper is idled after every accept so that UI work that was posted, such as the
 * navigation in case 8, has run before the asserts.
 */
package com.syrino.android.ui.screens

import android.os.Bundle
import android.text.SpannableStringBuilder
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.FlexSpaceImpl
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.builders.NavigationBuilder
import com.syrino.android.app.navigation.commands.NavigateToSpaceManagementSettings
import com.syrino.android.app.network.CommandError
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.data.json.MemberData
import com.syrino.android.data.json.ReferralLinkData
import com.syrino.android.data.json.space.SpaceData
import com.syrino.android.features.content.composer.adapters.MentionMemberAdapter
import com.syrino.android.features.content.polls.components.PollChoiceComponent
import com.syrino.android.features.invite.components.ClipboardFieldComponent
import com.syrino.android.features.media.attachments.MediaAttachmentComposite
import com.syrino.android.features.media.attachments.MediaAttachmentModel
import com.syrino.android.features.onboarding.internal.models.InternalMembershipStatusStep
import com.syrino.android.features.profile.models.SupplementalDataState
import com.syrino.android.features.profile.models.preview.ProfilePreviewDialogModel
import com.syrino.android.features.settings.fragments.SpaceManagementFragment
import com.syrino.android.legacy.BroadcastObserver
import com.syrino.android.ui.components.ContainerModel
import com.syrino.android.ui.components.PlaceholderComponent
import kotlin.jvm.internal.Ref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLooper

class ScreenCallbackDispatcherTest : OnMainActivity() {
    /**
     * Counts runs of the MNAction callbacks. JUnit makes a new instance for each test, so it
     * starts at zero every time.
     */
    private var ran = 0
    /**
     * One generic client error, reused as the item for every case that takes an error.
     */
    private val error = CommandError.genericClientError("x")
    /**
     * A fresh dispatcher is built on every call, so no state carries over from one case to the
     * next.
     */
    private fun run(target: Any, item: Any?, index: Int) = ScreenCallbackDispatcher(target, index).accept(item).also { ShadowLooper.idleMainLooper() }

    @Test
    fun cases3And4HandOnTheEventAndStartTheStep() {
        var got: Bundle? = null
        val bundle = Bundle()
        // Case 3 hands the very Bundle it got to the observer's consumer, as assertSame checks.
        // Case 4 ignores the null item and runs the step's action.
        run(BroadcastObserver("payment", SignedOutFragment(), MNConsumer { got = it }), bundle, 3)
        assertSame(bundle, got)
        run(InternalMembershipStatusStep(MNAction { ran++ }), null, 4)
        assertEquals(1, ran)
    }

    @Test
    fun case5EmptiesTheMentionList() {
        // The member with id 2 makes the list non-empty, so an empty list afterwards proves case 5
        // cleared it when given an error.
        val adapter = MentionMemberAdapter().also { it.members += MemberData(id = 2) }
        run(adapter, error, 5)
        assertTrue(adapter.members.isEmpty())
    }

    @Test
    fun case8ShowsSpaceManagementThenSucceeds() {
        // The space's id 3 matches the command's id. Case 8 must leave SpaceManagementFragment
        // current and run the success action once.
        run(NavigateToSpaceManagementSettings(3, MNAction { ran++ }), FlexSpaceImpl(SpaceData(id = 3)), 8)
        assertTrue(FragmentNavigator.currentFragment is SpaceManagementFragment)
        assertEquals(1, ran)
    }

    @Test
    fun cases10_19And27UpdateComponents() {
        var clicked: MediaAttachmentModel? = null
        val attachment = MediaAttachmentComposite(MediaAttachmentModel().also { it.onClick = { m -> clicked = m } })
        // Case 10 passes the attachment's own model to that model's onClick, so clicked ends up as
        // the same instance.
        run(attachment, null, 10)
        assertSame(attachment.model, clicked)
        val choice = PollChoiceComponent(PollChoiceComponent.PollChoiceModel())
        // Case 19 copies the text into the poll choice's model. Case 27 puts the referral link's
        // URL into the field's textToCopy.
        run(choice, SpannableStringBuilder("Blue"), 19)
        assertEquals("Blue", choice.model.choice.text)
        val field = ClipboardFieldComponent(ClipboardFieldComponent.ClipboardFieldModel())
        run(field, ReferralLinkData("https://x/r/1"), 27)
        assertEquals("https://x/r/1", field.model.textToCopy)
    }

    @Test
    fun cases13And14HandTheErrorOn() {
        var got: CommandError? = null
        // go() is overridden to do nothing, so the builder serves only as the holder of the error
        // handler that case 13 calls.
        val builder = object : NavigationBuilder() { override fun go() {} }.withErrorHandler { e -> got = e }
        run(builder, error, 13)
        assertSame(error, got)
        // got is reset so the second assert proves that case 14 reached the command's own error
        // consumer.
        got = null
        run(NavigateToSpaceManagementSettings(3, MNAction {}, MNConsumer { e -> got = e }), error, 14)
        assertSame(error, got)
    }

    @Test
    fun case23ClearsTheFlagOnlyForABusyComponent() {
        val flag = Ref.BooleanRef().also { it.element = true }
        // Case 23 clears the flag only when the component's model is busy. A model that is not
        // busy leaves the flag true.
        run(flag, PlaceholderComponent(ContainerModel()), 23)
        assertTrue(flag.element)
        run(flag, PlaceholderComponent(ContainerModel().also { it.isBusy = true }), 23)
        assertFalse(flag.element)
    }

    @Test
    fun elseCaseShowsTheSupplementalError() {
        val model = ProfilePreviewDialogModel()
        // 99 matches no listed case and falls to the else branch. That branch sets the model's
        // supplemental state to an Error holding the same error instance.
        run(model, error, 99)
        assertSame(error, (model.supplementalDataState as SupplementalDataState.Error).error)
    }
}
