/*
 * Tests DeferredInvoker, a function object built from a receiver and an integer code whose
 * invoke() runs that code's branch and returns its result. Each test builds the receiver, invokes
 * once and checks either the returned object or a side effect on dialogs, navigation, adapters or
 * the Intercom messenger. Some branches return something new, such as a ViewBinding, an event
 * model, an adapter, a button or a header. Others only act, and their return value is ignored.
 */
package app.deferred2

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import callbacks.ModelCallback
import com.syrino.android.R
import com.syrino.android.app.analytics.ViewScreenAnalyticsEventModel
import com.syrino.android.app.analytics.ViewScreenEvent
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.component.spinner.SpinnerComponent
import com.syrino.android.app.component.spinner.SpinnerModel
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.spaces.api.NonOwnableSpace
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.features.about.screens.AboutNetworkFragment
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.chat.fragments.ConversationListFragment
import com.syrino.android.features.chat.fragments.ConversationMemberFragment
import com.syrino.android.features.feed.screens.ContextualFeedFragment
import com.syrino.android.features.feed.screens.MemberFeedFragment
import com.syrino.android.features.live.views.fragments.LiveBroadcastFragment
import com.syrino.android.features.onboarding.external.models.BelroVo
import com.syrino.android.features.onboarding.external.models.constants.BelroVoStrategy
import com.syrino.android.features.onboarding.external.screens.user.questions.ExternalScreeningQuestionsFragmentModel
import com.syrino.android.features.welcomechecklist.views.dialogs.WelcomeChecklistCompleteDialog
import com.syrino.android.ui.adapters.GenericListAdapter
import com.syrino.android.ui.components.NavigationButtonComponent
import com.syrino.android.ui.components.headers.DynamicTitleHeaderComponent
import com.syrino.android.ui.dialogs.MBDialog
import com.syrino.android.ui.dialogs.compose.SmallDialog
import com.syrino.android.ui.fragments.tabs.LegacyBaseTabbedChildListFragment
import io.intercom.android.sdk.Intercom
import java.io.Serializable
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.shadows.ShadowLooper

class DeferredInvokerTest : OnMainActivity() {
    @Test
    fun bindingBranchesBindTheComponentsOwnView() {
        // createView must run first so rootView exists; code 0 returns a binding whose root is
        // that same view.
        val spinner = SpinnerComponent(SpinnerModel()).apply { createView(activity.layoutInflater) }
        assertSame(spinner.rootView, (DeferredInvoker(spinner, 0)() as ViewBinding).root)
    }

    @Test
    fun screeningQuestionsGiveTheirStrategysScreenEvent() {
        val model = ExternalScreeningQuestionsFragmentModel(activity)
        // With no onboarding strategy begun, code 8 returns null.
        assertNull(DeferredInvoker(model, 8)())
        BelroVo.navigator.beginStrategy(BelroVoStrategy.QUESTIONS_GATE)
        // Once QUESTIONS_GATE is running, code 8 returns the paid screening questions event model.
        assertEquals(ViewScreenEvent.PAID_SCREENING_QUESTIONS, (DeferredInvoker(model, 8)() as ViewScreenAnalyticsEventModel).event)
    }

    @Test
    fun dialogBranchesCloseTheDialog() {
        var showingOnDismiss = false
        // onDismiss records whether the dialog still counted as showing when it fired; the test
        // expects true then and false after the call.
        val small = SmallDialog().apply { onDismiss = { showingOnDismiss = isShowing } }
        DeferredInvoker(small, 19)()
        assertTrue(showingOnDismiss)
        assertFalse(small.isShowing)
        val dialog = MBDialog().apply { show() }
        // Idling lets the show commit before code 20 reaches the dialog through a ModelCallback.
        // The second idle commits the dismissal before isAdded is read.
        ShadowLooper.idleMainLooper()
        DeferredInvoker(ModelCallback(dialog), 20)()
        ShadowLooper.idleMainLooper()
        assertFalse(dialog.isAdded)
    }

    @Test
    fun argumentBranchesReadTheArgumentOrItsDefault() {
        // Serializable so it can sit in the dialog's Bundle; code 21 must hand back this same
        // instance.
        val dismiss = object : MNAction, Serializable { override fun runThrows() {} }
        val dialog = WelcomeChecklistCompleteDialog().apply { arguments = Bundle().apply { putSerializable("dismiss", dismiss) } }
        assertSame(dismiss, DeferredInvoker(dialog, 21)())
        // With no arguments set, code 26 returns the shared empty space.
        assertSame(NonOwnableSpace.EMPTY, DeferredInvoker(ContextualFeedFragment(), 26)())
    }

    @Test
    fun listFragmentsAdapterFetchesItsPagesFromIt() {
        val fetched = mutableListOf<Int>()
        // A minimal list fragment whose fetchPage records the loaded count it is asked for, so the
        // first loadMore from the returned adapter should ask from 0.
        val fragment = object : LegacyBaseTabbedChildListFragment() {
            override val pageSize = 10
            override fun fetchPage(adapter: GenericListAdapter, loaded: Int) { fetched += loaded }
            override fun createRow(parent: ViewGroup) = View(parent.context)
            override fun bindRow(row: View, item: Any?) {}
        }
        (DeferredInvoker(fragment, 23)() as GenericListAdapter).loadMore()
        assertEquals(listOf(0), fetched)
    }

    @Test
    fun chatBranchesOpenTheMemberSearchAndRedrawMessages() {
        // A search term is set before code 24 runs; that code then opens the member screen.
        DeferredInvoker(ConversationListFragment().apply { searchBarComponent.model.setSearchTerm("ann") }, 24)()
        assertTrue(FragmentNavigator.currentFragment is ConversationMemberFragment)
        val chat = LiveBroadcastFragment().apply { conversation = Conversation(1, null) }
        var redrawn = false
        // This observer only flags a full data change, which code 25 must trigger on the chat
        // adapter.
        chat.adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { redrawn = true }
        })
        DeferredInvoker(chat, 25)()
        assertTrue(redrawn)
    }

    @Test
    fun memberFeedsSupportButtonOpensTheMessenger() {
        // Code 27 builds a support navigation button titled with the core support string; clicking
        // runs onClick with the button's own model.
        val model = (DeferredInvoker(MemberFeedFragment(), 27)() as NavigationButtonComponent).model
        assertEquals(activity.getString(R.string.core_support), model.title)
        // The messenger needs a logged-in user; the logout afterwards resets the shared client for
        // other tests.
        Intercom.client().loginIdentifiedUser("7", null)
        model.onClick!!(model)
        assertTrue(Intercom.client().isMessengerVisible)
        Intercom.client().logout()
    }

    @Test
    fun otherCodesMakeAWhiteHeaderNamedForTheSpace() {
        // A code with no branch of its own gives a white header titled with the current network's
        // name.
        val header = DeferredInvoker(AboutNetworkFragment(), -1)() as DynamicTitleHeaderComponent
        assertEquals(Network.current().name, header.model.title)
        assertEquals(DynamicTitleHeaderComponent.BackgroundStyle.WHITE, header.backgroundStyle)
    }
}
