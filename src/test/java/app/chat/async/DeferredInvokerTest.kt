/*
 * Checks DeferredInvoker, which chooses its work by kind and uses its argument and target in roles
 * that depend on that kind. The cases cover a rejected invite toast, saving links only when each
 * one is valid, an about-me success click and a loaded broadcast. They also cover handing
 * presence, a chosen feature or a person to their receivers, opening suggestions, loading the
 * current user into the editor, and a fallback that hands a view to a function. Each test builds
 * the pair of objects its kind expects and checks one visible effect.
 */
package app.chat.async

import android.view.View
import app.selection.FeatureItem
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.data.json.PresenceData
import com.syrino.android.data.json.UserData
import com.syrino.android.data.models.Person
import com.syrino.android.data.models.User
import com.syrino.android.data.result.SimpleResult
import com.syrino.android.features.aboutmegenerator.data.AboutMeQuestions
import com.syrino.android.features.content.posts.global.components.FeatureSelectionModel
import com.syrino.android.features.flexspaces.data.OwnableSpaceFeature
import com.syrino.android.features.live.components.LiveBroadcastLoadingModel
import com.syrino.android.features.live.views.fragments.LiveBroadcastFragment
import com.syrino.android.features.onboarding.internal.screens.user.membershipstatus.InternalMembershipStatusFragmentModel
import com.syrino.android.features.profile.components.LinkEditComponent
import com.syrino.android.features.profile.models.GeneratedAboutMeState
import com.syrino.android.features.profile.models.ScrollTargetState
import com.syrino.android.features.profile.models.UserState
import com.syrino.android.features.profile.models.YourProfileFragmentModel
import com.syrino.android.features.profile.screens.PersonalLinksEditFragment
import com.syrino.android.features.profile.screens.ProceedAction
import com.syrino.android.features.profile.viewmodels.ProfileEditFragmentModel
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.presenters.utils.SubscriptionHandler
import androidx.compose.runtime.mutableStateOf
import com.syrino.android.app.managers.AppSession
import com.syrino.android.contexts.OnMainActivity
import org.junit.Assert.*
import org.junit.Test

class DeferredInvokerTest : OnMainActivity() {
    /**
     * A handler with no view context, supplied only because the membership model's constructor
     * needs one.
     */
    private val handler = object : SubscriptionHandler { override val viewContext = null }

    private fun run(argument: Any?, target: Any?, kind: Int): Any? = DeferredInvoker(argument, target, kind).invoke()

    @Test
    fun rejectedInviteRequestIsTold() {
        // A status of "rejected" is what triggers the declined toast.
        run(com.syrino.android.data.json.user.InviteRequestUpdateData(status = "rejected"), InternalMembershipStatusFragmentModel(handler), 4)
        assertEquals("Your request to join was declined.", ToastUtil.activePopup!!.text)
    }

    @Test
    fun linksWithAnInvalidOneAreNotSaved() {
        val fragment = PersonalLinksEditFragment()
        // An untouched row still lets the proceed action run.
        fragment.listCreator.addRow(false)
        var saved = false
        run(fragment, ProceedAction { saved = true }, 11)
        assertTrue(saved)
        ((fragment.listCreator.components[0] as com.syrino.android.ui.components.containers.HorizontalSplitContainerComponent)
            .leftComponent as LinkEditComponent).inputText = "not a link"
        saved = false
        run(fragment, ProceedAction { saved = true }, 11)
        assertFalse(saved)
    }

    @Test
    fun aboutMeSuccessRunsItsClick() {
        var clicked = false
        // The target is null, so kind 12 needs only the argument.
        run(GeneratedAboutMeState.Success { clicked = true }, null, 12)
        assertTrue(clicked)
    }

    @Test
    fun loadedBroadcastShowsItsControls() {
        val fragment = LiveBroadcastFragment()
        val loading = LiveBroadcastLoadingModel()
        run(loading, fragment, 14)
        assertFalse(loading.isVisible)
        assertTrue(fragment.isBroadcastLoaded)
    }

    @Test
    fun presenceGoesToItsConsumer() {
        val got = mutableListOf<PresenceData>()
        val data = PresenceData(spaceId = 3)
        // For kind 22 the consumer is the argument and the data is the target.
        run(MNConsumer<PresenceData> { got += it }, data, 22)
        assertEquals(listOf(data), got)
    }

    @Test
    fun chosenFeatureGoesToTheSelection() {
        var chosen: OwnableSpaceFeature? = null
        // Choosing the item's feature passes EVENTS to the selection model's callback.
        run(FeatureSelectionModel { chosen = it }, FeatureItem(OwnableSpaceFeature.EVENTS), 23)
        assertEquals(OwnableSpaceFeature.EVENTS, chosen)
    }

    @Test
    fun profileShowsTheUpdatedPerson() {
        val model = YourProfileFragmentModel()
        val person = Person(4, "Ann", "Lee", "")
        run(model, person, 24)
        assertSame(person, model.person)
    }

    @Test
    fun aboutMeQuestionsOpenTheSuggestions() {
        val model = ProfileEditFragmentModel()
        run(model, SimpleResult.Success(AboutMeQuestions(mapOf("q" to "Why?"))), 26)
        // Only checks that a suggestion request was recorded after the questions arrive.
        assertTrue(model.suggestionRequest >= 0)
    }

    @Test
    fun editorShowsTheCurrentUser() {
        // Kind 27 takes the user from the session, so the session is set to user 5 first.
        AppSession.currentUser = User.from(UserData(id = 5))
        val model = ProfileEditFragmentModel()
        run(model, mutableStateOf(ScrollTargetState()), 27)
        assertEquals(5L, (model.userState as UserState.Success).user.id)
    }

    @Test
    fun otherKindsHandTheViewOn() {
        val view = View(activity)
        var got: View? = null
        // Kind 99 has no case of its own, so it takes the fallback path, which calls the function
        // argument with the view target.
        run({ v: View -> got = v }, view, 99)
        assertSame(view, got)
    }
}
