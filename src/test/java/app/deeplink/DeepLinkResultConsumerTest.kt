/*
 * Tests DeepLinkResultConsumer, which handles the answer to a link lookup for an original url and
 * reports through a callback. A Boolean constructor argument decides whether the original url may
 * open in the browser. It comes after the callback for the answer path and before it for the error
 * path. Each test starts with LaunchManager in RESOLVING_LINK, and two tests check it is READY
 * afterwards.
 */
package app.deeplink

import org.robolectric.RuntimeEnvironment
import com.syrino.android.app.navigation.deeplink.DeepLinkResult
import com.syrino.android.app.navigation.deeplink.LaunchManager
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.json.LinkData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeepLinkResultConsumerTest {
    private val url = "https://syrino.com/s/abc"
    private val results = mutableListOf<DeepLinkResult>()
    private val callback: (DeepLinkResult) -> Unit = { results += it }

    /**
     * Robolectric hands back and removes the next started activity, so this returns null when
     * nothing was opened.
     */
    private fun openedInBrowser(): String? =
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.dataString

    @Before
    fun resolving() = LaunchManager.setState(LaunchManager.State.RESOLVING_LINK)

    @Test
    fun aResolvedAppLinkIsHandledAgainWithoutAnotherLookup() {
        // No handler takes it here, so the same callback hears that it is unresolved.
        DeepLinkResultConsumer(callback, true, url).acceptThrows(LinkData("syrino://spaces/7/nowhere"))

        assertEquals(listOf(DeepLinkResult.unresolved()), results)
        assertNull(openedInBrowser())
        assertEquals(LaunchManager.State.READY, LaunchManager.state)
    }

    @Test
    fun anAnswerThatIsNoAppLinkOpensTheOriginalInTheBrowserWhenAllowed() {
        // A mailto answer is no app link, so with the flag true the original url opens in the
        // browser and success is reported.
        DeepLinkResultConsumer(callback, true, url).acceptThrows(LinkData("mailto:someone"))

        assertEquals(listOf(DeepLinkResult.success()), results)
        assertEquals(url, openedInBrowser())
    }

    @Test
    fun anAnswerThatIsNoAppLinkIsUnresolvedOtherwise() {
        // With the flag false, an empty link opens nothing and is reported as unresolved.
        DeepLinkResultConsumer(callback, false, url).acceptThrows(LinkData(""))

        assertEquals(listOf(DeepLinkResult.unresolved()), results)
        assertNull(openedInBrowser())
    }

    @Test
    fun aFailedLookupOpensTheBrowserOrReportsTheError() {
        val error = CommandError("gone", status = 404)
        // With the flag true, a failed lookup still opens the original url.
        DeepLinkResultConsumer(true, callback, url).acceptThrows(error)
        assertEquals(url, openedInBrowser())

        // With the flag false, the error is passed on as an endpoint error; results shows success
        // for the first call and the error for this one.
        DeepLinkResultConsumer(false, callback, url).acceptThrows(error)
        assertEquals(listOf(DeepLinkResult.success(), DeepLinkResult.endpointError(error)), results)
        assertEquals(LaunchManager.State.READY, LaunchManager.state)
    }
}
