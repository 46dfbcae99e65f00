/*
 * Tests ActionDispatcher, which pairs a target instance with an integer selector and, through
 * acceptThrows, applies an argument to that target in a way the selector chooses. The tests group
 * selectors by effect: values written into models, arguments handed to callbacks, scroll
 * interception, dialog dismissal, opening a live space, failure handling and footer button
 * visibility. The class extends OnMainActivity, so dialogs, fragments and activity starts are
 * available. Several tests idle the main looper, because showing or dismissing a dialog and fading
 * a view out are posted to the looper instead of applied at once.
 */
package app.dispatch3

import android.view.View
import android.widget.FrameLayout
import app.spaces.UserRefreshedAction
import com.syrino.android.app.models.spaces.FlexSpaceImpl
import com.syrino.android.app.models.spaces.LiveSpaceImpl
import com.syrino.android.app.network.CommandError
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.data.constants.ScrollDirection
import com.syrino.android.data.json.*
import com.syrino.android.data.json.space.SpaceData
import com.syrino.android.features.detail.comments.components.*
import com.syrino.android.features.events.screens.RsvpMembersFragment
import com.syrino.android.features.feed.cards.prompt.advertisement.*
import com.syrino.android.features.feed.models.AdvertisementCard
import com.syrino.android.features.feed.screens.PostCodeConsumer
import com.syrino.android.features.live.components.LiveBroadcastMediaSetupComposite
import com.syrino.android.features.live.context.LiveBroadcastActivity
import com.syrino.android.features.live.models.GlobalLiveSpaces
import com.syrino.android.features.onboarding.internal.component.*
import com.syrino.android.ui.components.*
import com.syrino.android.ui.dialogs.*
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

class ActionDispatcherTest : OnMainActivity() {
    /**
     * Builds a fresh dispatcher for each call and passes the argument straight to acceptThrows, so
     * any exception from a branch fails the test.
     */
    private fun run(instance: Any?, selector: Int, arg: Any?) = ActionDispatcher(instance, selector).acceptThrows(arg)
    /**
     * Live spaces share creator 1 and differ only by id, which is what the tests vary.
     */
    private fun live(id: Long) = LiveSpaceImpl(SpaceData(id = id, creatorId = 1))
    /**
     * The parent space's isMember flag decides which branch selector 5 takes.
     */
    private fun parent(member: Boolean) = FlexSpaceImpl(SpaceData(id = 3, isMember = member))

    @Test
    fun valuesGoToTheirModels() {
        val setup = LiveBroadcastMediaSetupComposite()
        run(setup, 1, 42.9)
        // Selector 1 receives 42.9 and the progress model holds 42, so the fraction is dropped
        // rather than rounded up.
        assertEquals(42, setup.progressComponent.model.currentProgress)
        val rsvp = RsvpMembersFragment()
        run(rsvp, 4, "r1")
        assertEquals("r1", rsvp.requestId)
        val spaces = GlobalLiveSpaces()
        run(spaces, 9, listOf(live(1), live(2), live(1)))
        // Three spaces are given but only two distinct ids, and the count is 2, so the repeated id
        // 1 is counted once.
        assertEquals(2, spaces.count)
    }

    @Test
    fun argumentsAreHandedOn() {
        val got = mutableListOf<Any?>()
        run(app.session.PopupCompletionCallback { token, data -> got += token; got += data.id }, 8, UserData(id = 4, newUserToken = "t"))
        run(UserRefreshedAction { got += "refreshed" }, 10, UserData())
        run(PostCodeConsumer { got += it }, 23, "P7")
        // Entries appear in call order: selector 8 passes the user's newUserToken and id 4 to the
        // callback, selector 10 only runs the refresh action, and selector 23 hands the string on
        // unchanged.
        assertEquals(listOf("t", 4L, "refreshed", "P7"), got)
    }

    @Test
    fun onlySidewaysScrollsTakeTouchesFromTheFeed() {
        val ad = AdvertisementPromptComponent(AdvertisementPromptModel(AdvertisementCard(FeedData())))
        // After a vertical direction the feed host intercepts scrolling; after the sideways LEFT
        // it no longer does.
        run(ad, 12, ScrollDirection.UP)
        assertTrue(ad.model.feedHost.interceptsScroll)
        run(ad, 12, ScrollDirection.LEFT)
        assertFalse(ad.model.feedHost.interceptsScroll)
    }

    @Test
    fun falseClosesContainerDialogs() {
        val dialog = BaseContainerDialog().apply { isDismissOnOutsideClick = false }
        dialog.show()
        // show only posts the fragment transaction, so the looper must run before isAdded reflects
        // it.
        ShadowLooper.idleMainLooper()
        // With dismissal on outside click disabled, selector 26 with false leaves the dialog
        // showing.
        run(dialog, 26, false)
        assertTrue(dialog.isAdded)
        dialog.isDismissOnOutsideClick = true
        run(dialog, 26, false)
        ShadowLooper.idleMainLooper()
        // Once outside dismissal is enabled the same call removes the dialog and also turns
        // isDismissEnabled off.
        assertFalse(dialog.isAdded || dialog.isDismissEnabled)
        val full = FullScreenContainerDialog().also { it.show() }
        val body = SmallDialogFragment().also { full.showFragment(it) }
        ShadowLooper.idleMainLooper()
        // Selector 28 is applied to the inner fragment, yet the full screen container that holds
        // it is the one that closes.
        run(body, 28, LegacyButtonModel())
        ShadowLooper.idleMainLooper()
        assertFalse(full.isAdded)
    }

    @Test
    fun aLiveSpaceOpensForMembersAndAsksOthersToJoin() {
        // A space whose parent the user does not belong to shows a dialog instead of opening.
        run(live(9), 5, parent(false))
        assertNotNull(shownDialog())
        // A loading dialog shown beforehand must be hidden by the member branch, which then starts
        // LiveBroadcastActivity with the live space id 9 as an extra.
        LoadingDialog.showDark()
        run(live(9), 5, parent(true))
        assertFalse(LoadingDialog.isShowing)
        val started = shadowOf(activity.application).nextStartedActivity
        assertEquals(LiveBroadcastActivity::class.java.name, started.component?.className)
        assertEquals(9L, started.getLongExtra(LiveBroadcastActivity.EXTRA_LIVE_SPACE_ID, -1))
    }

    @Test
    fun failuresHideTheContainerOrShowTheError() {
        val container = ContainerComponent(ContainerModel())
        // Selector 99 hides the container on failure, while selector 21 clears the pager's busy
        // state and shows an error dialog.
        run(container, 99, CommandError("offline"))
        assertFalse(container.model.isVisible)
        val pager = CommentPagerComponent(CommentPagerModel().also { it.markBusy() })
        run(pager, 21, CommandError("offline"))
        assertFalse(pager.model.isBusy)
        assertNotNull(shownDialog())
    }

    @Test
    fun theFooterButtonShowsOrFades() {
        val footer = InternalOnboardingFooterComponent(InternalOnboardingFooterModel())
        footer.createView(FrameLayout(activity))
        // Starting from GONE shows that selector 11 with true makes the button visible.
        footer.binding.actionButtonLayout.visibility = View.GONE
        run(footer, 11, true)
        assertEquals(View.VISIBLE, footer.binding.actionButtonLayout.visibility)
        run(footer, 11, false)
        // Hiding is a fade, so the looper is advanced by one second before the button is expected
        // to be GONE.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        assertEquals(View.GONE, footer.binding.actionButtonLayout.visibility)
    }
}
