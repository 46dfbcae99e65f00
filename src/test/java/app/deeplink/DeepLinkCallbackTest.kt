/*
 * Checks DeepLinkCallback, which takes a deep link context and an index and reports each outcome
 * through the context's callback. Every result lands in results in call order, so each test ends
 * by comparing the whole list. Screen effects are read from FragmentNavigator, started activities,
 * toasts and the current user. The call helper idles the main looper after each accept so posted
 * navigation has finished before anything is asserted.
 */
package app.deeplink

import android.os.Looper
import com.syrino.android.R
import com.syrino.android.TechDebt
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.models.spaces.FlexSpaceImpl
import com.syrino.android.app.models.spaces.LiveSpaceImpl
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.deeplink.DeepLinkContext
import com.syrino.android.app.navigation.deeplink.DeepLinkResult
import com.syrino.android.app.network.CommandError
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.data.json.AnnouncementData
import com.syrino.android.data.json.ListData
import com.syrino.android.data.json.MemberData
import com.syrino.android.data.json.UserData
import com.syrino.android.data.json.space.SpaceData
import com.syrino.android.data.models.User
import com.syrino.android.features.feed.screens.PostFragment
import com.syrino.android.features.invite.screens.ReferredUserJoinedFragment
import com.syrino.android.features.live.context.LiveBroadcastActivity
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.ui.screens.AnnouncementFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class DeepLinkCallbackTest : OnMainActivity() {
    private val results = mutableListOf<DeepLinkResult>()
    /**
     * Its callback collects every DeepLinkResult; that list is what each test compares at its end.
     */
    private val context = DeepLinkContext("syrino://spaces/1", emptyMap(), emptyMap(), callback = { results += it })
    /**
     * One 404 error reused by the error test, where some indexes report it and others still count
     * the link as handled.
     */
    private val error = CommandError("gone", status = 404)

    private fun call(index: Int, value: Any?) {
        DeepLinkCallback(context, index).acceptThrows(value)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Before
    fun start() {
        // Drains work queued while the activity was set up, so it cannot run during the first call
        // and mix into its effects.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aBooleanResultSignalsSuccessOrError() {
        // true yields success; false yields a handler error with no cause.
        call(1, true)
        call(1, false)
        assertEquals(listOf(DeepLinkResult.success(), DeepLinkResult.handlerError(null)), results)
    }

    @Test
    fun aPollLinkOpensAQuestionDraftTaggedWithTheSpaceOnlyWhereAllowed() {
        // A space that allows only posts leaves the current screen unchanged, yet this call still
        // adds a success to results, as the final list shows.
        call(7, FlexSpaceImpl(SpaceData(id = 3, canCreate = listOf("post"))))
        assertFalse(FragmentNavigator.currentFragment is PostFragment)

        call(7, FlexSpaceImpl(SpaceData(id = 3, canCreate = listOf("poll"))))
        val draft = (FragmentNavigator.currentFragment as PostFragment).draft
        assertTrue(draft.isQuestion)
        // The draft's single destination is the space with id 3.
        assertEquals(3L, draft.destination.single().id)
        assertEquals(listOf(DeepLinkResult.success(), DeepLinkResult.success()), results)
    }

    @Test
    fun aTipLinkOpensAPlainDraft() {
        // Index 4 needs no poll permission: a space allowing only tips still opens a PostFragment,
        // and that draft is not a question.
        call(4, FlexSpaceImpl(SpaceData(id = 3, canCreate = listOf("tip"))))
        assertFalse((FragmentNavigator.currentFragment as PostFragment).draft.isQuestion)
        assertEquals(listOf(DeepLinkResult.success()), results)
    }

    @Test
    fun anAnnouncementOpensItsScreen() {
        call(12, AnnouncementData(title = "News"))
        assertEquals("News", (FragmentNavigator.currentFragment as AnnouncementFragment).announcement.title)
        assertEquals(listOf(DeepLinkResult.success()), results)
    }

    @Test
    fun aTransmittingLiveSpaceOpensTheBroadcastAndAnIdleOneOnlyTells() {
        // Only a transmitting live space starts LiveBroadcastActivity. The space id travels as a
        // long extra, and -1 is just the getLongExtra default.
        call(15, LiveSpaceImpl(SpaceData(id = 8, isTransmitting = true)))
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(LiveBroadcastActivity::class.java.name, started.component!!.className)
        assertEquals(8L, started.getLongExtra(LiveBroadcastActivity.EXTRA_LIVE_SPACE_ID, -1))

        // An idle live space starts no activity but still reports success.
        call(15, LiveSpaceImpl(SpaceData(id = 9)))
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        assertEquals(listOf(DeepLinkResult.success(), DeepLinkResult.success()), results)
    }

    @Test
    fun referredMembersShowTheFirstOrClearTheLevelFlag() {
        // The current user starts with the new-level flag set, so both outcomes of index 20 can be
        // told apart.
        AppSession.currentUser = User.from(UserData(id = 5, ambassadorNewLevelReached = true))
        // With members present, the first one (id 11) is shown and the flag stays set.
        call(20, ListData(mutableListOf(MemberData(id = 11), MemberData(id = 12))))
        assertEquals(11L, (FragmentNavigator.currentFragment as ReferredUserJoinedFragment).member.id)
        assertTrue(User.current().userData.ambassadorNewLevelReached)

        // An empty list shows nothing, clears the flag and reports a handler error instead of
        // success.
        call(20, ListData<MemberData>())
        assertFalse(User.current().userData.ambassadorNewLevelReached)
        assertEquals(listOf(DeepLinkResult.success(), DeepLinkResult.handlerError(null)), results)
    }

    @Test
    fun errorsAreSignalledExceptWhereTheLinkStillCounts() {
        // Only index 0 reports the error; 22 and 28 report success despite it. After them, the
        // active popup shows the error's message.
        call(0, error)
        call(22, error)
        call(28, error)
        assertEquals("gone", ToastUtil.activePopup!!.text)
        // Index 27 with null shows the referral success text and reports success.
        call(27, null)
        assertEquals(TechDebt.resolveString(R.string.referral_link_creation_success), ToastUtil.activePopup!!.text)
        assertEquals(
            listOf(DeepLinkResult.handlerError(error), DeepLinkResult.success(), DeepLinkResult.success(), DeepLinkResult.success()),
            results
        )
    }
}
