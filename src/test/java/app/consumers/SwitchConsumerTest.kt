/*
 * Drives SwitchConsumer through many of its cases. Each case is picked by the integer passed third
 * to the constructor, with two arguments on either side, and the accepted value is the input. Each
 * test groups cases by area and checks a side effect on an argument or on shared app state.
 * Examples are the action counter, the consumer's last value, a shown dialog or a repository
 * entry. Tests run in a signed-in activity, and several wait with idleUntil where a case starts
 * asynchronous work.
 */
package app.consumers

import app.callbacks.dispatch.*
import app.dispatch.ActionDispatcher
import app.belrovo.NetworkJoinConsumer
import app.handlers.PopupCompletionCallback
import com.syrino.android.app.callbacks.*
import com.syrino.android.app.component.button.*
import com.syrino.android.app.managers.*
import com.syrino.android.app.models.spaces.*
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.CommandError
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.data.json.*
import com.syrino.android.data.json.finance.*
import com.syrino.android.data.json.body.ContactBody
import com.syrino.android.data.json.space.*
import com.syrino.android.data.models.Event
import com.syrino.android.features.debug.bugreporter.data.*
import com.syrino.android.features.events.screens.EventsList
import com.syrino.android.features.feed.models.*
import com.syrino.android.features.indicators.api.*
import com.syrino.android.features.invite.screens.*
import com.syrino.android.features.onboarding.external.component.BelroVoFooterModel
import com.syrino.android.features.onboarding.external.models.*
import com.syrino.android.features.onboarding.external.models.constants.ExternalMembershipProblem
import com.syrino.android.features.onboarding.external.models.rest.response.ExternalMembershipStatusData
import com.syrino.android.features.onboarding.external.screens.*
import com.syrino.android.features.onboarding.external.screens.authentication.signup.*
import com.syrino.android.features.onboarding.internal.models.InternalMembershipStatus
import com.syrino.android.features.onboarding.internal.models.rest.response.InternalMembershipStatusData
import com.syrino.android.features.onboarding.internal.screens.InternalNonpaidPlanBuyFragmentModel
import com.syrino.android.features.onboarding.models.rest.response.RequestAccessAnswerListData
import com.syrino.android.features.onboarding.models.rest.response.RequestAccessAnswerListData.RequestAccessAnswerData
import com.syrino.android.features.settings.fragments.*
import com.syrino.android.models.utils.MoreMenuResult
import com.syrino.android.ui.components.*
import kotlin.jvm.internal.Ref
import org.junit.Assert.*
import org.junit.Test

class SwitchConsumerTest : OnMainActivity(signedIn = true) {
    private var ran = 0
    private val action = MNAction { ran++ }
    private var got: Any? = null
    private val consumer = MNConsumer<Any?> { got = it }

    /**
     * The parameter order follows the constructor (a, c, case, b), and value goes to accept.
     */
    private fun accept(a: Any?, c: Any?, case: Int, b: Any?, value: Any?) = SwitchConsumer(a, c, case, b).accept(value)
    /**
     * One answer, id 1 with text Yes, used by membership cases 4 and 27.
     */
    private val answers = RequestAccessAnswerListData(listOf(RequestAccessAnswerData(1, "Yes")))
    /**
     * A server error with status 500, passed wherever a case is fed a failure.
     */
    private val down = CommandError("down", status = 500)

    @Test
    fun cheerReportAndMembership() {
        val card = PostCard(PostData(id = 5))
        // The card ends cheered with cheer 4, the CheerData passed as the fourth argument; the
        // accepted value here is the error.
        accept(card, action, 0, CheerData(id = 4), down)
        assertTrue(card.hasCurrentUserCheered && card.post.cheer!!.id == 4L)
        val report = BugReport()
        // Ref.IntRef is a mutable int holder; the same instance, starting at 1, goes to the
        // dispatcher.
        val pending = Ref.IntRef().apply { element = 1 }
        // After case 1 accepts the attachment, the consumer holds the report itself.
        accept(report, pending, 1, ActionDispatcher(pending, consumer, 4, report), BugAttachment(java.io.File("log")))
        assertSame(report, got)
        accept(consumer, action, 3, null, false)
        accept(ExternalMembershipStatusData(), action, 4, ExternalMembershipStatus(), answers)
        accept(InternalMembershipStatusData(), action, 27, InternalMembershipStatus(), answers)
        // Cases 0, 3, 4 and 27 each get action and together run it four times; case 1 gets the
        // counter instead.
        assertEquals(4, ran)
        // The request-access answers now hold Yes under id 1, taken from the answer list.
        assertEquals("Yes", BelroVo.requestAccess.answers[1])
        accept(ExternalMembershipStatus(), consumer, 5, consumer, CommandError(status = 404))
        // A 404 failure in case 5 is reported to the consumer as unanswered private questions.
        assertEquals(ExternalMembershipProblem.PRIVATE_QUESTIONS_UNANSWERED, got)
    }

    @Test
    fun failuresShowTheError() {
        accept(SettingsPlanFragment(), action, 6, ExternalNonpaidPlanBuyFragmentModel(activity), down)
        // shownDialog, from the activity base, returns the dialog that case 6 put up for the
        // failure.
        assertTrue(shownDialog() != null)
        // Case 28 is only run; nothing after it checks its effect.
        accept(SettingsPlanFragment(), action, 28, InternalNonpaidPlanBuyFragmentModel(), down)
        val button = LegacyButtonModel().apply { markBusy() }
        accept(button, SettingsPlanFragment(), 11, PlanData(), down)
        // Given the error, case 11 clears the busy state of the button passed first.
        assertFalse(button.isBusy)
    }

    @Test
    fun onboardingSteps() {
        accept(consumer, ExternalRaiseCurtainFragmentModel(), 7, activity, true)
        // Case 7 passes the curtain model on to the consumer.
        assertTrue(got is ExternalRaiseCurtainFragmentModel)
        val footer = BelroVoFooterModel().apply { markNextButtonBusy() }
        accept(footer, null, 8, null, false)
        // false clears the busy flag on the footer's next button.
        assertFalse(footer.isNextButtonBusy)
        val join = ExternalNetworkJoinSignUpFragmentModel(activity)
        accept(null, null, 9, NetworkJoinConsumer(join, 9), AppSessionResult.failure(down))
        // A failed session result gives the join form's email field an error.
        assertTrue(join.emailModel.hasError)
        val signUp = ExternalSignUpFragmentModel(activity)
        accept(signUp, null, 10, "abc", PasswordStrengthData(reject = true))
        // A rejected password strength disables the submit button.
        assertFalse(signUp.submitButtonModel.isEnabled)
    }

    @Test
    fun eventsContactsAndIndicators() {
        // Space 3 starts with an upcoming event, so the reset to Event.EMPTY can be seen.
        IndicatorsRepository.indicators[3] = SpaceIndicators(3, upcomingEvent = Event(EventData()))
        accept(null, ErrorDialogAction(14, action), 16, EventsErrorLog(0), ListData<EventInstanceData>())
        // An empty event list in case 16 clears the space's upcoming event.
        assertSame(Event.EMPTY, IndicatorsRepository.indicators[3]!!.upcomingEvent)
        val instance = EventInstanceData(id = 9)
        val list = EventsList().apply { items += instance }
        accept(EventCard(EventData()), list, 20, instance, MoreMenuResult(8))
        // MoreMenuResult(8) with the instance removes it from the list. Mode 3 of PostCardAction
        // reports the same result after deleting an instance.
        assertTrue(list.items.isEmpty())
        accept(list, consumer, 19, consumer, null)
        // Case 19 loads asynchronously and hands a ListData to the consumer.
        assertTrue(idleUntil { got is ListData<*> })
        val fragment = InviteFragment().also { FragmentNavigator.showFragment(it); idle() }
        val contacts = InviteContactsFragment().apply { contactList = listOf(ContactBody("Ann", "")) }
        // The invite fragment is shown and idled first; case 17 with true empties the contact
        // list.
        accept(fragment, CallbackConsumer(0), 17, dispatch.ContactsConsumer(contacts), true)
        assertTrue(contacts.contactList.isEmpty())
    }

    @Test
    fun sessionRestoresAnswer() {
        accept(activity, PopupCompletionCallback { _, _ -> ran++ }, 21, consumer, UserTokenData("bad"))
        // A bad token ends either in the popup callback or in a value for the consumer, and either
        // one counts.
        assertTrue(idleUntil { ran + (if (got != null) 1 else 0) > 0 })
        ran = 0
        // ran is reset so the next wait sees only case 22's run.
        accept(activity, action, 22, consumer, null)
        // Case 22 with a null value runs the action once.
        assertTrue(idleUntil { ran == 1 })
    }
}
