/*
 * Runs the whole app under Robolectric from one JUnit method, driven by system properties. It
 * starts a Backend and seeds a signed-in member unless -Dmember=visitor. It then launches
 * MainActivity with an optional deep link and waits with land. It follows one activity that the
 * launch may start and can open the drawer. Finally it draws the decor view into a PNG and prints
 * the visible texts found by visibleTexts. land must run after each step that posts work to the
 * main looper, because until then the screen has not settled.
 */
package com.syrino.android.start

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import com.syrino.android.app.managers.AppConfig
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.bottom.MainFragment
import com.syrino.android.contexts.MainActivity
import com.syrino.android.data.constants.AppSessionState.PENDING_REFRESH
import com.syrino.android.data.json.space.NetworkData
import com.syrino.android.data.models.User
import com.syrino.android.presenters.utils.JsonConverter
import com.syrino.android.ui.screens.PlaceholderFragment
import com.syrino.server.Backend
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * README's start command: starts the stand-in backend, as a [returningMember]'s start, runs the app under Robolectric,
 * opens the link given as -Dlink=..., waits for the first screen, writes the screen to a PNG (-Dscreen=..., target/screen.png by default) and prints its visible texts. Not a test: surefire runs it only
 * when named with -Dtest=AppHost.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AppHost {
    @Test
    fun start() {
        val backend = Backend.startServer()
        println("Backend: ${backend.baseUrl}")
        // Any value other than "visitor", including no property at all, seeds the returning
        // member.
        if (System.getProperty("member") != "visitor") returningMember(backend)
        val intent = Intent(Intent.ACTION_MAIN)
        // A missing or blank link leaves a plain ACTION_MAIN launch. Otherwise the intent becomes
        // a VIEW intent carrying the parsed URI.
        System.getProperty("link")?.takeIf { it.isNotBlank() }?.let {
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(it)
        }
        // setup() takes the activity through create, start and resume. The variable is mutable
        // because it may be replaced by a started activity below.
        var activity: android.app.Activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        land()
        // Robolectric records activities that are started but does not launch them, so the next
        // one recorded is built from its intent and waited on. Only one activity is followed, and
        // its intent must name a component.
        shadowOf(activity).nextStartedActivity?.let { activity = Robolectric.buildActivity(Class.forName(it.component!!.className).asSubclass(android.app.Activity::class.java), it).setup().get(); land() }
        // Any value, even an empty one, opens the drawer.
        if (System.getProperty("drawer") != null) (activity as MainActivity).openDrawer(false).also { land() }
        println("Member: ${User.current().fullName} (signed in: ${AppSession.isLoggedIn}), network: ${Network.current().name}")

        val root = activity.window.decorView
        // The bitmap matches the laid-out decor view. A width or height of 0 would make
        // createBitmap throw.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        // GraphicsMode NATIVE makes this draw real pixels.
        root.draw(Canvas(bitmap))
        // The default path is relative, so it resolves against the working directory.
        val png = File(System.getProperty("screen")?.takeIf { it.isNotBlank() } ?: "target/screen.png")
        // absoluteFile gives a bare file name a parent folder that can be created.
        png.absoluteFile.parentFile.mkdirs()
        // PNG is lossless, so the quality argument of 100 has no effect.
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

        println("Screen: ${png.absolutePath} (${bitmap.width}x${bitmap.height})")
        // Texts print in view-tree order, one line each.
        visibleTexts(root).forEach { println("Text: $it") }
    }

    companion object {
        /** An account in a network, with a landing space, and what its sign-in left: the primary network and token. */
        fun returningMember(backend: Backend) {
            // Network 7 has a primary custom field with id 3, a menu with flex space 8, and the
            // custom landing locations flag. The calls below set each of these on the member.
            val network = backend.put("networks/7", """{"id": 7, "name": "Riverside", "feature_flags": ["custom_landing_locations"], "primary_custom_field": {"id": 3, "title": "Team"}, "features": [{"type": "feed", "name": "Feed"}, {"type": "members", "name": "Members"}], "navigation_menu": {"flex_space_collections": [{"id": 4, "name": "Start here", "flex_spaces": [{"id": 8, "name": "Welcome"}]}], "custom_links": [{"title": "Our website", "url": "https://example.org"}]}, "can_create": ["live"]}""")
            // The same network JSON is also served as space 7.
            backend.put("spaces/7", "$network")
            backend.put("spaces/8", """{"id": 8, "name": "Welcome", "type": "flex_space", "member": true, "button_options": [{"button_label": "Visit", "link": "https://example.org"}]}""")
            val token = backend.createAccount(7, "ada@example.com", "secret", "Ada", "Byron")
            // The landing space id 8 points at the flex space above. The text for field 3 matches
            // the network's primary custom field. userOf is expected to find the account that was
            // just created.
            backend.userOf(token)!!.run { addProperty("custom_landing_space_id", 8); add("text_custom_fields", com.google.gson.JsonParser.parseString("""{"3": "Rowing"}""")) }
            // Member 2 is added to both space 7 and space 8.
            for (space in 7..8) backend.put("spaces/$space/members/2", """{"id": 2, "first_name": "Grace"}""")
            backend.put("live_spaces/12", """{"id": 12, "type": "live_space", "transmitting": true}""")
            backend.put("posts/11", """{"id": 11}""")
            backend.put("spaces/7/feed/1", """{"id": 1, "type": "post", "post": {"id": 11, "space_id": 7, "title": "Hello, Riverside"}}""")
            backend.put("posts/11/comments/1", """{"id": 1, "body": "Nice one"}""")
            backend.put("posts/11/comments/1/replies/2", """{"id": 2, "body": "Thanks"}""")
            backend.put("posts/11/cheers/1", """{"id": 1, "user": {"id": 2, "first_name": "Grace"}}""")
            backend.put("conversations/9", """{"id": 9, "title": "Grace", "users": [{"id": 2, "first_name": "Grace"}]}""")
            backend.put("conversations/9/messages/1", """{"id": 1, "text": "Welcome, Ada!", "user": {"id": 2, "first_name": "Grace"}}""")
            // The primary network is built from the same JSON the backend serves, so local state
            // and server agree before any fetch.
            AppConfig.setPrimaryNetwork(Network.from(JsonConverter.gson.fromJson(network, NetworkData::class.java)))
            // Linking the token to network 7 is what makes AppSession report a signed-in member.
            AppSession.mapUserToken(7, token)
        }

        /**
         * Waits (10 s at most) for the session's restore (the splash meanwhile), then a screen on top other than the home tab's placeholder, then
         * a second for a link opened after the landing and what the screen fetches.
         */
        fun land() {
            // The deadline gives up quietly: after 10 s the loop simply ends, and start goes on
            // with whatever is showing.
            val end = System.currentTimeMillis() + 10_000
            // The loop keeps idling while there is no fragment, while the session is still
            // PENDING_REFRESH, or while the main fragment's home tab still shows its
            // PlaceholderFragment.
            while (FragmentNavigator.currentFragment.let { it == null || AppSession.currentState == PENDING_REFRESH || it is MainFragment && it.homeContainer?.currentChildFragment is PlaceholderFragment }
                && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
            // This always adds about 1 s: 100 rounds of idling plus a 10 ms sleep.
            repeat(100) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        }
    }

    /**
     * Branch order matters. A hidden view drops its whole subtree. A TextView, which includes
     * Button and EditText, is read before any container check. ComposeView is itself a ViewGroup,
     * so it must come before the ViewGroup branch, or its children would be walked instead of its
     * texts.
     */
    private fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ComposeView -> view.texts
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
