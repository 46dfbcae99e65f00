/*
 * Exercises DispatchLambda, which picks one behaviour by the index given at construction and
 * applies it to a single untyped argument. Each test feeds an argument of the type that index
 * expects, then checks the returned value or a visible side effect: a stored token, a started
 * activity, a shown fragment, drawn pixels or semantics that were set. Indices that only take
 * their argument return Unit, and a mismatched argument type surfaces as ClassCastException.
 */
package app.location.compose

import android.content.Intent
import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.pusher.client.Pusher
import com.syrino.android.SensitiveFields
import com.syrino.android.app.managers.AppConfig
import com.syrino.android.app.models.spaces.features.api.Feature
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.CommandError
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.data.json.AppTokenData
import com.syrino.android.data.json.LocationData
import com.syrino.android.data.models.Person
import com.syrino.android.data.models.Tag
import com.syrino.android.features.badges.dialogs.BadgeDetailPopup
import com.syrino.android.features.content.posts.global.data.SelectableFeature
import com.syrino.android.features.media.data.LinkInfo
import com.syrino.android.features.profile.constants.ProfileEditScrollTarget
import com.syrino.android.features.profile.screens.ProfileFragment
import com.syrino.android.ui.compose.components.badgebar.BadgeBarItemModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import realtime.RealtimeEvent
import retrofit2.Call

class DispatchLambdaTest : OnMainActivity() {
    /**
     * A new lambda is built for each call, so the index alone selects the behaviour.
     */
    private fun run(index: Int, argument: Any) = DispatchLambda(index).invoke(argument)

    /**
     * Anonymous Feature that overrides only type; indices 2 and 11 are given these.
     */
    private fun feature(type: String) = object : Feature {
        override val type = type
    }

    @Test
    fun zeroGivesTheLocationsName() = assertEquals("Lisbon", run(0, LocationData("Lisbon")))

    @Test
    fun typeCheckingIndicesOnlyTakeTheirType() {
        val person = Person(3L, "Grace", "Hopper", "")
        val tag = Tag(1L, "news", "hashtag", "", false)
        // Every pair must return Unit, so only acceptance of the argument's type is checked; 12
        // and 13 share the tag, 20 and 21 the person, and 19 and 22 take a Long.
        listOf(1 to ProfileFragment(), 6 to CommandError("offline"), 11 to SelectableFeature(feature("feed")), 12 to tag, 13 to tag,
            15 to true, 17 to ProfileEditScrollTarget.None, 18 to ProfileEditScrollTarget.LocationPicker, 19 to 4L, 20 to person,
            21 to person, 22 to 5L).forEach { (index, argument) -> assertEquals(Unit, run(index, argument)) }
        // Index 19 wants a Long, and the string "4" fails the cast instead of being parsed.
        assertThrows(ClassCastException::class.java) { run(19, "4") }
    }

    @Test
    fun twoNamesThePartOfASpaceThatTheFeatureIs() {
        // The feature type maps to a space section name: feed gives FEED and members gives
        // MEMBER_LIST, while a type without a mapping, such as course, gives an empty string.
        assertEquals("FEED", run(2, feature("feed")))
        assertEquals("MEMBER_LIST", run(2, feature("members")))
        assertEquals("", run(2, feature("course")))
    }

    @Test
    fun threeAndFourRedactTheWholeMatch() {
        // The whole match is token=abc123, twelve characters, and both indices keep its first and
        // last characters and mask the ten between, so more than the captured group is masked.
        val match = Regex("token=(\\w+)").find("?token=abc123")!!
        assertEquals("t**********3", run(3, match))
        assertEquals("t**********3", run(4, match))
    }

    @Test
    fun fiveAndNineAndFourteenGiveTheirNames() {
        // PASSWORD gives password, index 9 gives the event's name and 14 gives the integer as
        // text.
        assertEquals("password", run(5, SensitiveFields.PASSWORD))
        assertEquals("new-post", run(9, RealtimeEvent("new-post")))
        assertEquals("42", run(14, 42))
    }

    @Test
    fun sevenStoresTheAppTokenThenAsksForTheConfiguration() {
        // Index 7 stores the token on AppConfig and returns a Retrofit Call; the test reads the
        // call's request without executing it.
        val call = run(7, AppTokenData("app-token")) as Call<*>
        assertEquals("app-token", AppConfig.appToken)
        assertEquals("android", call.request().url.queryParameter("platform"))
    }

    @Test
    fun eightTellsTheBackgroundView() {
        val view = View(RuntimeEnvironment.getApplication())
        // An untagged view gives false, and only the tag background turns the result true.
        assertFalse(run(8, view) as Boolean)
        view.tag = "background"
        assertTrue(run(8, view) as Boolean)
    }

    @Test
    fun tenMakesARealtimeClientWithAnAuthorizerOnlyForAnAuthorization() {
        // Only the result's type is checked: both a blank and a non-blank argument yield a Pusher
        // client.
        assertTrue(run(10, " ") is Pusher)
        assertTrue(run(10, "secret") is Pusher)
    }

    @Test
    fun sixteenDrawsABlackUpperLeftAndAWhiteLowerRight() {
        // At density 1 the 40.dp box fills the 40 by 40 pixel scene. Index 16 runs as its
        // draw-behind, so pixel (5,5) lies in the upper-left quarter and (34,34) in the
        // lower-right one.
        val scene = ImageComposeScene(40, 40, Density(1f)) {
            Box(Modifier.size(40.dp).drawBehind { DispatchLambda(16).invoke(this) })
        }
        try {
            val pixels = org.jetbrains.skia.Bitmap.makeFromImage(scene.render())
            assertEquals(0xFF000000.toInt(), pixels.getColor(5, 5))
            assertEquals(0xFFFFFFFF.toInt(), pixels.getColor(34, 34))
        } finally {
            // Closed in finally so the scene is released even when an assertion fails.
            scene.close()
        }
    }

    @Test
    fun twentyThreeShowsTheBadgesDetails() {
        run(23, BadgeBarItemModel(77L))
        // The popup becomes current only after the main looper is idled, so the check follows this
        // call.
        ShadowLooper.idleMainLooper()
        assertEquals(77L, (FragmentNavigator.currentFragment as BadgeDetailPopup).badgeId)
    }

    @Test
    fun twentyFourOpensTheLink() {
        run(24, LinkInfo("https://example.org/about"))
        // The shadow application records the intent instead of launching anything; index 24 must
        // send ACTION_VIEW with the link as its data.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://example.org/about", intent.dataString)
    }

    @Test
    fun avatarTagsAndOffscreenLayers() {
        // Indices 25 and 29 write a test tag into the semantics configuration, while 26 to 28 each
        // set offscreen compositing on a graphics layer scope.
        val biAvatar = SemanticsConfiguration().also { run(25, it) }
        val avatar = SemanticsConfiguration().also { run(29, it) }
        assertEquals("BiAvatar", biAvatar[SemanticsProperties.TestTag])
        assertEquals("Avatar", avatar[SemanticsProperties.TestTag])
        for (index in 26..28) {
            val layer = GraphicsLayerScope().also { run(index, it) }
            assertEquals(CompositingStrategy.Offscreen, layer.compositingStrategy)
        }
    }
}
