/*
 * Checks how GlobalLiveItemComponent binds a live space into its collapsed or expanded layout. The
 * item helper builds the same space each time, titled Morning talk with a named creator and 1250
 * viewers, varying only the collapsed flag and the viewer avatars, and creates the view under a
 * bare FrameLayout. End margins are compared in pixels through dp, so the checks hold at any test
 * display density.
 */
package app.dispatch3

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.syrino.android.app.models.spaces.LiveSpaceImpl
import com.syrino.android.data.json.PersonTinyData
import com.syrino.android.data.json.space.SpaceData
import com.syrino.android.features.live.components.GlobalLiveItemComponent
import com.syrino.android.features.live.components.GlobalLiveItemModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LiveItemBinderTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun item(collapsed: Boolean, viewers: List<PersonTinyData> = emptyList()): GlobalLiveItemComponent {
        // A viewerCount of 1250 is shown as 1.3K in both layouts.
        val data = SpaceData(id = 40, name = "Morning talk", creator = PersonTinyData(2, "Ann", "Lee"), viewers = viewers, viewerCount = 1250)
        val model = GlobalLiveItemModel(LiveSpaceImpl(data)).apply { isCollapsed = collapsed }
        return GlobalLiveItemComponent(model).also { it.createView(FrameLayout(context)) }
    }

    /**
     * Assumes the view's layout params carry margins; any other params type makes the cast throw.
     */
    private fun View.endMarginPx() = (layoutParams as ViewGroup.MarginLayoutParams).marginEnd

    /**
     * Converts dp to pixels with the current display density and truncates any fraction.
     */
    private fun dp(value: Int) = (value * context.resources.displayMetrics.density).toInt()

    @Test
    fun theCollapsedLineShowsTheTitleCountAndViewersAvatars() {
        val binding = item(collapsed = true, viewers = listOf(PersonTinyData(3), PersonTinyData(4))).binding
        assertEquals("Morning talk", binding.collapsedLiveTitle.text.toString())
        assertEquals("1.3K", binding.collapsedLivePresence.label.text.toString())
        assertEquals(View.VISIBLE, binding.collapsedStackedAvatar.visibility)
        // With viewer avatars shown, the presence label's end margin is 4dp.
        assertEquals(dp(4), binding.collapsedLivePresence.endMarginPx())
    }

    @Test
    fun withoutViewersTheAvatarsHideAndThePresenceKeepsItsOwnMargin() {
        val binding = item(collapsed = true).binding
        assertEquals(View.GONE, binding.collapsedStackedAvatar.visibility)
        // With no viewers the avatar stack is gone and the presence label's end margin is 12dp
        // instead of 4dp.
        assertEquals(dp(12), binding.collapsedLivePresence.endMarginPx())
    }

    @Test
    fun theExpandedItemShowsTheCountTitleAndCreator() {
        val binding = item(collapsed = false).binding
        assertEquals(View.GONE, binding.collapsedLiveContainer.visibility)
        assertEquals("1.3K", binding.expandedLivePresence.label.text.toString())
        assertEquals("Morning talk", binding.expandedLiveTitle.text.toString())
        assertEquals("Ann Lee", binding.expandedLiveCreatorName.text.toString())
    }
}
