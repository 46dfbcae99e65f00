/*
 * Checks that ContentController's navigation builders fetch content from the test server and open
 * the matching screen, or call the error handler when the fetch fails. go attaches handlers that
 * count successes and collect errors. It waits until one of them fires, then idles the main looper
 * so the opened fragment is current. opened and errors are instance fields, so each test starts
 * from zero.
 */
package com.syrino.android.features.content.posts

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.builders.NavigationBuilder
import com.syrino.android.app.network.CommandError
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.features.about.screens.AboutFlexSpaceFragment
import com.syrino.android.features.about.screens.AboutNetworkFragment
import com.syrino.android.features.feed.screens.PostDetailFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLooper

class ContentControllerTest : OnMainActivity(signedIn = true) {
    private var opened = 0
    private val errors = mutableListOf<CommandError>()

    private fun go(builder: NavigationBuilder) {
        // before is the combined count of successes and errors. A second go in the same test
        // therefore waits for its own callback, as in the space test, where opened goes 1 then 2.
        val before = opened + errors.size
        builder.withSuccessHandler(MNAction { opened++ }).withErrorHandler(MNConsumer { errors += it }).go()
        idleUntil { opened + errors.size > before }
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun aPostOpensItsDetailWithTheFetchedPost() {
        server.put("posts/5", """{"id": 5, "title": "Hello"}""")
        go(ContentController.selectPostId(5))
        assertEquals(1, opened)
        assertEquals("Hello", (FragmentNavigator.currentFragment as PostDetailFragment).postDetail.postCard.post.title)
    }

    @Test
    fun aSpaceOrTheNetworkOpensItsAboutPopup() {
        server.put("spaces/9", """{"id": 9, "type": "flex"}""")
        go(ContentController.selectSpaceIdForAboutPopup(9))
        assertEquals(9L, (FragmentNavigator.currentFragment as AboutFlexSpaceFragment).space.id)
        go(ContentController.selectNetworkInfo())
        assertTrue(FragmentNavigator.currentFragment is AboutNetworkFragment)
        // Both the space popup and the network info count as successful openings.
        assertEquals(2, opened)
    }

    @Test
    fun aFailedFetchReachesTheErrorHandler() {
        // Nothing is stored at posts/6, so the fetch fails and only the error handler runs.
        go(ContentController.selectPostId(6))
        assertEquals(0, opened)
        assertEquals(1, errors.size)
        assertTrue(FragmentNavigator.currentFragment !is PostDetailFragment)
    }
}
