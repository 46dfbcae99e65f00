/*
 * Tests SwitchConsumer, which is built from a context object, a target and an op code and whose
 * acceptThrows applies an item to them in a way the op chooses. Recording callbacks serve as
 * targets: consumer appends what it receives to got and action counts its runs in ran, so tests
 * read back what was handed on. InternalOnboarding is a shared singleton, so clear runs after each
 * test to keep its state out of the next one. Each test covers one area: membership problems,
 * session refresh and sign-in, RSVP lists, checklist rows, and cancel and payment errors.
 */
package app.dispatch4

import app.bootstrap.ActionTask
import com.syrino.android.app.callbacks.*
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.app.managers.AppSessionResult
import com.syrino.android.app.models.spaces.FlexSpaceImpl
import com.syrino.android.app.network.CommandError
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.data.json.*
import com.syrino.android.data.json.finance.*
import com.syrino.android.data.json.space.SpaceData
import com.syrino.android.data.json.user.InviteRequestUpdateData
import com.syrino.android.features.content.shared.MiniEventCardComponent
import com.syrino.android.features.customfields.models.CustomField
import com.syrino.android.features.events.api.RsvpResponse
import com.syrino.android.features.events.screens.*
import com.syrino.android.features.feed.models.*
import com.syrino.android.features.onboarding.external.data.ExternalUserCredentials
import com.syrino.android.features.onboarding.internal.InternalOnboarding
import com.syrino.android.features.onboarding.internal.models.constants.InternalMembershipProblem.*
import com.syrino.android.features.onboarding.internal.models.constants.InternalOnboardingStrategy.*
import com.syrino.android.features.onboarding.internal.models.rest.response.InternalMembershipStatusData as Status
import com.syrino.android.features.onboarding.internal.screens.*
import com.syrino.android.features.welcomechecklist.components.checklistitem.*
import com.syrino.android.features.welcomechecklist.models.data.WelcomeChecklistItem
import com.syrino.android.features.welcomechecklist.models.json.data.WelcomeChecklistData
import org.junit.After
import org.junit.Assert.*
import org.junit.Test

class SwitchConsumerTest : OnMainActivity() {
    private val got = mutableListOf<Any?>()
    private val consumer = MNConsumer<Any?> { got += it }
    private var ran = 0
    private val action = MNAction { ran++ }
    /**
     * Parameters are ordered op, item, target, context here, while the constructor takes context,
     * target, op.
     */
    private fun run(op: Int, item: Any?, target: Any?, context: Any?) = SwitchConsumer(context, target, op).acceptThrows(item)

    @After fun clear() = InternalOnboarding.clear()

    @Test fun membershipProblemOfThePlanJoined() {
        // Plan 5 is recorded as the plan being joined; every status below describes plan 5, so op
        // 19 judges each status against it.
        InternalOnboarding.paymentInfo.setBundlePlanAndInviteToken(BundleData(), PlanData(5))
        val status = InternalOnboarding.membershipStatus
        // Builds a status for bundle 3 whose only plan is plan 5 with an approval-only gate; a
        // non-empty invite string also sets approvalGateRequired.
        fun data(archivedAt: String = "", paid: Boolean = false, invite: String = "") = Status(BundleData().apply {
            id = 3; this.archivedAt = archivedAt; plans = listOf(PlanData(5, isPaid = paid, gateType = BundleThinData.GateType.APPROVAL_ONLY)) },
            5, approvalGateRequired = invite != "", inviteRequest = InviteRequestUpdateData(invite))
        // Traced in order: an empty status gives STARTING_NEW_INTERNAL_ONBOARDING_SESSION, an
        // archived bundle PAID_BUNDLE_ARCHIVED, a paid plan PAID_BUNDLE_UNAVAILABLE, an unpaid
        // plan without an invite PAID_GATELESS_PENDING_PAYMENT, and one with an approved invite
        // PAID_APPROVAL_PENDING_PAYMENT.
        listOf(Status(), data("2026"), data(paid = true), data(), data(invite = "approved")).forEach { run(19, it, consumer, status) }
        assertEquals(listOf(STARTING_NEW_INTERNAL_ONBOARDING_SESSION, PAID_BUNDLE_ARCHIVED, PAID_BUNDLE_UNAVAILABLE,
            PAID_GATELESS_PENDING_PAYMENT, PAID_APPROVAL_PENDING_PAYMENT), got)
        // Op 20 copies the bundle's single profile question into requestAccess and runs the action
        // once.
        run(20, Status(BundleData().apply { profileQuestions = listOf(CustomField(1, null)) }), action, status)
        assertEquals(listOf(1, 1), listOf(InternalOnboarding.requestAccess.questions.size, ran))
    }

    @Test fun sessionRefreshAndSignIn() {
        val failure = AppSessionResult.failure(CommandError.genericClientError("x"))
        // The success result is not handed to the consumer, since got begins with the failure in
        // the final check.
        listOf(AppSessionResult.success(), failure).forEach { run(6, it, consumer, ActionTask(action)) }
        val credentials = ExternalUserCredentials().apply { email = "a@b.c"; setPassword("p", "p") }
        // Op 7 clears the stored email and password and keeps the token as externalToken; ran
        // reaches 2 across the op 6 and op 7 calls.
        run(7, "token", action, credentials)
        assertEquals(listOf("", false, "token", 2), listOf(credentials.email, credentials.hasPassword(), credentials.externalToken, ran))
        // Op 8 turns the error into a failed AppSessionResult, which the consumer receives after
        // the failure forwarded by op 6.
        run(8, CommandError.genericClientError("y"), credentials, consumer)
        assertEquals(failure, got[0]); assertFalse((got[1] as AppSessionResult).isSuccess)
    }

    @Test fun rsvpListsSetUpAndLoaded() {
        val space = FlexSpaceImpl(SpaceData())
        val fragment = RsvpMembersFragment().apply { card = EventCard(EventData()) }
        // Op 2 sets up the fragment's response lists, four including NONE, and runs the action
        // once.
        run(2, space, action, fragment)
        val list = fragment.responseLists[RsvpResponse.NONE]!!.apply { isLoading = true }
        // Op 4 gives the list its members and clears the isLoading flag set just before.
        run(4, listOf(MemberData()), consumer, list)
        assertEquals(listOf(4, true, false, 1), listOf(fragment.responseLists.size, list.hasMembers, list.isLoading, ran))
    }

    @Test fun checklistRowsAreChecked() {
        val post = PostChecklistModel(PostCard(PostData()))
        val suggestion = SuggestionChecklistModel(WelcomeChecklistData.Item(actionUrl = "https://example.org"))
        val row = ChecklistItemModel()
        // Each of the three ops marks its own row's item complete, whatever target and context it
        // is given.
        run(13, post, post, PostChecklistComponent(post))
        run(14, suggestion, suggestion, SuggestionChecklistComponent(suggestion))
        run(99, row, WelcomeChecklistItem(), MiniEventCardComponent(row))
        assertTrue(listOf(post, suggestion, row).all { it.item.isComplete })
    }

    @Test fun cancelProgressAndPaymentErrors() {
        val button = ButtonModel()
        val cancel = InternalCancelProgressFragmentModel(activity)
        // Op 24 marks the button busy while the cancel is in progress.
        run(24, button, activity, cancel)
        assertTrue(button.isBusy)
        // Op 25 clears the busy state on failure and shows an error dialog.
        run(25, CommandError.genericClientError("z"), cancel, button)
        assertFalse(button.isBusy); assertNotNull(shownDialog())
        // A 410 status during payment sets PAID_BUNDLE_UNAVAILABLE, returns navigation to
        // MEMBERSHIP_STATUS and runs the action once.
        run(27, CommandError(status = 410), action, InternalPaymentFragmentModel(activity))
        assertEquals(listOf(PAID_BUNDLE_UNAVAILABLE, MEMBERSHIP_STATUS, 1),
            listOf(InternalOnboarding.membershipStatus.membershipProblem, InternalOnboarding.navigator.currentStrategy.type, ran))
    }
}
