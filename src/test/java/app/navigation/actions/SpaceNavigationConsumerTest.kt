/*
 * Checks SpaceNavigationConsumer, which receives a space and opens it inside the main screen's
 * container. A segment opens a feed filtered to it, and a flex space the member may not enter
 * opens its about popup. An open flex space opens on the asked feature, and a network goes to the
 * error consumer. The done and errors lists record calls to the success action and the error
 * consumer, so each test can count them.
 */
package app.navigation.actions

import android.os.Looper
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.FlexSpaceImpl
import com.syrino.android.app.models.spaces.SegmentImpl
import com.syrino.android.app.models.spaces.Spaces
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.bottom.MainFragment
import com.syrino.android.app.navigation.bottom.containers.MainContainerFragment
import com.syrino.android.app.network.CommandError
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.data.json.space.FeatureData
import com.syrino.android.data.json.space.SpaceData
import com.syrino.android.features.about.screens.AboutFlexSpaceFragment
import com.syrino.android.features.feed.screens.ContextualFeedFragment
import com.syrino.android.features.flexspaces.data.OwnableSpaceFeature
import com.syrino.android.features.flexspaces.fragments.FlexSpaceFragment
import com.syrino.android.features.members.screens.SpaceMembersFragment
import com.syrino.android.features.members.screens.SpaceMembersFragment.MemberListType
import com.syrino.android.models.utils.ToastUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class SpaceNavigationConsumerTest : OnMainActivity() {
    private val done = mutableListOf<String>()
    private val errors = mutableListOf<CommandError>()

    private fun container(): MainContainerFragment {
        // The main fragment's child container exists only after the looper is idled and its child
        // transactions run; single() fails unless exactly one child is present.
        shadowOf(Looper.getMainLooper()).idle()
        val main = FragmentNavigator.currentFragment as MainFragment
        main.childFragmentManager.executePendingTransactions()
        return main.childFragmentManager.fragments.single() as MainContainerFragment
    }

    /**
     * Each consumer records the feed type latest; memberListType is the only argument that varies
     * between tests, and the remaining nullable ones are left null.
     */
    private fun consumer(container: MainContainerFragment, feature: OwnableSpaceFeature, memberListType: MemberListType? = null) =
        SpaceNavigationConsumer(MNAction { done += "done" }, MNConsumer { errors += it }, container, feature,
            "latest", null, memberListType, null, null)

    @Test
    fun segmentsOpenAFilteredFeedClosedSpacesTheirAboutPopupAndOtherKindsFail() {
        val container = container()
        consumer(container, OwnableSpaceFeature.FEED).accept(SegmentImpl(SpaceData(id = 3, type = "segment")))
        // Segment 3 becomes the container's current child as a feed filtered by segmentId 3, and
        // the success action runs once.
        assertEquals(3L, (container.currentChildFragment as ContextualFeedFragment).segmentId)
        assertEquals(listOf("done"), done)

        consumer(container, OwnableSpaceFeature.FEED).accept(com.syrino.android.app.models.spaces.api.Network.EMPTY)
        // A network is reported as one error, and done stays at its single entry, as the later
        // check shows.
        assertEquals(1, errors.size)

        // A flex space that the member may not enter shows its about popup.
        consumer(container, OwnableSpaceFeature.FEED).accept(FlexSpaceImpl(SpaceData(id = 9, privacy = "private")))
        assertEquals(9L, (FragmentNavigator.currentFragment as AboutFlexSpaceFragment).space.id)
        assertEquals(listOf("done", "done"), done)
    }

    @Test
    fun aFlexSpaceOpensOnItsFeatureAndIsReusedWhenShown() {
        val container = container()
        // The false flag builds the events feature disabled; the space is cached before it is
        // used.
        val space = Spaces.cache(FlexSpaceImpl(SpaceData(id = 8, name = "Club", privacy = "public",
            features = listOf(FeatureData("feed", "Feed"), FeatureData("members", "Members"), FeatureData("events", "Events", false)))))

        consumer(container, OwnableSpaceFeature.FEED).accept(space)
        val shown = container.currentChildFragment as FlexSpaceFragment
        assertEquals(8L, shown.primarySpaceContext.id)
        // Opening on FEED also records latest as the feed type of space 8.
        assertEquals("latest", MainContainerFragment.feedType(8))

        // Shown already: a disabled feature only warns.
        consumer(container, OwnableSpaceFeature.EVENTS).accept(space)
        assertEquals("Events is not enabled in this space.", ToastUtil.activePopup!!.text)
        // The warning comes as a toast, and the already shown fragment stays the container's
        // child.
        assertSame(shown, container.currentChildFragment)

        // The members directory opens on the asked tab once the screen switched to it.
        consumer(container, OwnableSpaceFeature.MEMBER_LIST, MemberListType.NEWEST).accept(space)
        assertEquals(OwnableSpaceFeature.MEMBER_LIST, shown.selectedFeature)
        assertEquals(MemberListType.NEWEST, (FragmentNavigator.currentFragment as SpaceMembersFragment).type)
        // done reaches three because the call on the disabled feature also ran the success action.
        assertEquals(listOf("done", "done", "done"), done)
    }
}
