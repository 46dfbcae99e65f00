/*
 * Tests ProfileScreenLambda, where an integer index picks one behaviour that is then applied to a
 * single argument. Tag indices write a test tag into a SemanticsConfiguration, indices 11 and 12
 * navigate, index 26 fills a SmallDialogBuilder, and the rest return a value. Navigation is read
 * through shown. Each test starts with the session in network 7, and the index 11 test depends on
 * that.
 */
package com.syrino.android.features.profile.screens

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsProperties
import coil.compose.AsyncImagePainter
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.models.spaces.NetworkImpl
import com.syrino.android.app.models.spaces.SegmentImpl
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.data.constants.FontWeights
import com.syrino.android.data.json.space.NetworkData
import com.syrino.android.data.json.space.SpaceData
import com.syrino.android.features.badges.dialogs.BadgeDetailPopup
import com.syrino.android.features.camera.screens.CameraFragment
import com.syrino.android.features.members.screens.SpaceMembersFragment
import com.syrino.android.ui.compose.components.badgebar.BadgeBarItemModel
import com.syrino.android.ui.dialogs.SmallDialog
import com.syrino.android.ui.dialogs.SmallDialogBuilder
import java.lang.ref.WeakReference
import live.actions.AppAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class ProfileScreenLambdaTest : OnMainActivity() {
    @Before
    fun startInNetwork7() {
        // The member list opened by index 11 takes its space id from this network, so this 7 is
        // the 7 asserted there, not the segment's id.
        AppSession.initialize(NetworkImpl(NetworkData(id = 7)))
    }

    /**
     * The lambda's own result is discarded. Idling the main looper lets posted fragment
     * transactions finish, so currentFragment is the screen the index opened.
     */
    private fun shown(i: Int, arg: Any?) = ProfileScreenLambda(i)(arg).let {
        shadowOf(Looper.getMainLooper()).idle()
        FragmentNavigator.currentFragment
    }

    @Test
    fun tagIndicesSetTheirTestTags() {
        // Indices 19 to 22 repeat the tags of 6, 7, 14 and 13.
        val tags = mapOf(5 to "Cover Photo Dialog", 6 to "Mini Bio Section", 7 to "Personal Links Section", 8 to "Events Section",
            9 to "Chat Button", 10 to "Flex Spaces Section", 13 to "Cover Photo", 14 to "About Me Section", 15 to "Ambassador Section",
            16 to "Referred By Section", 17 to "Referred Members Section", 19 to "Mini Bio Section", 20 to "Personal Links Section",
            21 to "About Me Section", 22 to "Cover Photo")
        for ((i, tag) in tags) {
            // A new configuration for each index stops one index's tag from satisfying the next.
            // Reading a key that was never set throws, so an index that sets nothing fails here.
            val config = SemanticsConfiguration()
            ProfileScreenLambda(i)(config)
            assertEquals(tag, config[SemanticsProperties.TestTag])
        }
    }

    @Test
    fun index11OpensTheNetworksMembersOfTheSegmentAnd12TheBadge() {
        val members = shown(11, SegmentImpl(SpaceData(id = 40))) as SpaceMembersFragment
        assertEquals(7L, members.spaceId)
        // The segment id 40 comes from the SegmentImpl's SpaceData, while the space id 7 above
        // comes from the session.
        assertEquals(40L, members.segmentId)
        assertTrue(shown(12, BadgeBarItemModel(3)) is BadgeDetailPopup)
    }

    @Test
    fun index26FillsTheDialogWithASettingsAction() {
        val dialog = SmallDialog()
        ProfileScreenLambda(26)(SmallDialogBuilder(dialog))
        assertTrue(dialog.title != null && dialog.subtitle != null)
        assertNull(dialog.gutters[0].action)
        // The first gutter carries no action, and the second carries an AppAction whose id is 0.
        assertEquals(0, (dialog.gutters[1].action as AppAction).actionId)
    }

    @Test
    fun valueIndicesAnswerTheirValues() {
        assertEquals(24, ProfileScreenLambda(18)(12))
        // assertSame: the very Empty instance is handed back.
        assertSame(AsyncImagePainter.State.Empty, ProfileScreenLambda(24)(AsyncImagePainter.State.Empty))
        val font = FontWeights.values().first()
        // The family is Mulish- followed by the enum constant's name, and the source is the
        // same-named .ttf in the app's asset fonts folder.
        assertEquals("@font-face {\n    font-family: Mulish-${font.name};\n    src: url(file:///android_asset/fonts/${font.name}.ttf);\n}",
            ProfileScreenLambda(27)(font))
        assertEquals(true, ProfileScreenLambda(28)(WeakReference<Any>(null)))
        assertEquals(true, ProfileScreenLambda(99)(CameraFragment()))
    }
}
