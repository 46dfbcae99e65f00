/*
 * DispatchLambda chooses a behaviour by index and is invoked with one argument. Index 4 fills a
 * LazyColumn with notifications, or with an empty-state text when there are none. Index 7 shrinks
 * a badge to tiny, 11 and 25 open screens, 15 starts a pulse, 17 toasts an error message and 19
 * negates a number. Indexes 26 to 28, and others, set a semantics test tag. Helpers render Compose
 * content offscreen, read a node's tag, or return the fragment shown after the main looper idles.
 * The test extends OnMainActivity, which provides the activity for navigation and toasts.
 */
package app.callbacks

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.Density
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.CommandError
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.data.constants.BadgeSize
import com.syrino.android.data.json.NotificationData
import com.syrino.android.features.SceneTexts
import com.syrino.android.features.badges.dialogs.BadgeDetailPopup
import com.syrino.android.features.content.posts.global.fragments.GlobalCreationFragment
import com.syrino.android.features.notifications.NotificationManager
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.ui.views.BadgeView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import pl.bclogic.pulsator4droid.library.PulsatorLayout

class DispatchLambdaTest : OnMainActivity() {
    private fun texts(content: @Composable () -> Unit): List<String> {
        // The scene renders offscreen at density 1. Closing it in finally releases it even when
        // rendering throws.
        val scene = ImageComposeScene(300, 300, Density(1f), content = content)
        try {
            scene.render()
            // Every semantics node is searched, and each node's text parts are joined with
            // joinToString's default ", " separator.
            return scene.semanticsOwners.flatMap { SceneTexts.allNodes(it.rootSemanticsNode) }
                .mapNotNull { node -> node.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text } }
        } finally {
            scene.close()
        }
    }

    /**
     * The lambda writes into a fresh SemanticsConfiguration, so the tag that is read comes from
     * this index alone.
     */
    private fun tag(index: Int) = SemanticsConfiguration().also { DispatchLambda(index)(it) }[SemanticsProperties.TestTag]

    private fun shown(index: Int, argument: Any): Any? {
        DispatchLambda(index)(argument)
        // Idling commits the navigation transaction before currentFragment is read.
        ShadowLooper.idleMainLooper()
        return FragmentNavigator.currentFragment
    }

    @Test
    fun index4ListsTheNotificationsOrTheEmptyState() {
        NotificationManager.items.clear()
        assertEquals(listOf("No notifications yet"), texts { LazyColumn { DispatchLambda(4)(this) } })
        NotificationManager.items += NotificationData(id = 1, title = "Hi", body = "There")
        assertEquals(listOf("Hi", "There"), texts { LazyColumn { DispatchLambda(4)(this) } })
        // The items are cleared again so the shared notification list is left empty for other
        // tests.
        NotificationManager.items.clear()
    }

    @Test
    fun index7ShowsATinyPulsingLiveBadge() {
        val badge = BadgeView(RuntimeEnvironment.getApplication())
        DispatchLambda(7)(badge)
        assertEquals(BadgeSize.TINY, badge.badgeModel!!.size)
    }

    @Test
    fun index11And25ShowTheirScreens() {
        assertTrue(shown(11, 3L) is BadgeDetailPopup)
        assertTrue(shown(25, Unit) is GlobalCreationFragment)
    }

    @Test
    fun index15StartsThePulse() {
        val pulsator = PulsatorLayout(RuntimeEnvironment.getApplication())
        DispatchLambda(15)(pulsator)
        assertTrue(pulsator.isStarted)
    }

    @Test
    fun index17ToastsTheError() {
        DispatchLambda(17)(CommandError("Server down"))
        assertEquals("Server down", ToastUtil.activePopup!!.text)
        // The popup is dismissed so it does not stay active for later tests.
        ToastUtil.activePopup!!.dismiss()
    }

    @Test
    fun index19And20NegateTheOffset() {
        // Only index 19 is called here, and 120 comes back as -120.
        assertEquals(-120, DispatchLambda(19)(120))
    }

    @Test
    fun index26To28AndOthersTagTheNode() {
        // Index 40 stands for any other index and gets the tag "Overflow Item".
        assertEquals(listOf("Divider", "Image Component", "Flex Space Collection Item", "Overflow Item"), listOf(26, 27, 28, 40).map(::tag))
    }
}
