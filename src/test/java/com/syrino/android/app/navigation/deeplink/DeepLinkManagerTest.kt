/*
 * Checks deep link routing on a local router whose handlers only signal success. routesOf turns
 * each MNDeepLink annotation into a route keyed by its path template. contextFor matches a link
 * against those routes and gives either the filled context paired with the matched entry, or null.
 * The templates cover required fields in braces, an optional field in parentheses, a trailing
 * wildcard, and a literal segment next to a field.
 */
package com.syrino.android.app.navigation.deeplink

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Path templates in the router's forms, to match links against.
object TestRouter
{
    // Parentheses make tab_type optional, as anOptionalFieldMayBeLeftOut shows.
    @JvmStatic
    @MNDeepLink(path = "spaces/{network_id}/spaces/{space_id}/events/(tab_type)")
    fun events(context: DeepLinkContext) = context.signalSuccess()

    // Two annotations on one handler give two routes to the same method.
    @JvmStatic
    @MNDeepLink(path = "spaces/{network_id}/spaces/{space_id}")
    @MNDeepLink(path = "spaces/{network_id}/spaces/{space_id}/feed")
    fun space(context: DeepLinkContext) = context.signalSuccess()

    // The trailing star takes the rest of the path, which may be nothing.
    @JvmStatic
    @MNDeepLink(path = "spaces/{network_id}/settings/*")
    fun settings(context: DeepLinkContext) = context.signalSuccess()

    // This is the only route that allows a web redirect, so it is the only one whose web links may
    // open in a browser.
    @JvmStatic
    @MNDeepLink(path = "spaces/{network_id}/spaces/new", canPathSupportWebRedirect = true)
    fun newSpace(context: DeepLinkContext) = context.signalSuccess()
}

@RunWith(RobolectricTestRunner::class)
class DeepLinkManagerTest
{
    private val routes = DeepLinkManager.routesOf(TestRouter::class.java)

    private fun match(link: String) = DeepLinkManager.contextFor(link, routes, null)

    @Test
    fun everyAnnotationOfAHandlerIsARoute()
    {
        assertEquals("space", routes.getValue("spaces/{network_id}/spaces/{space_id}/feed").method.name)
        // Five routes: events, the two space paths, settings and new space.
        assertEquals(5, routes.size)
    }

    @Test
    fun requiredFieldsAndQueryParametersAreRead()
    {
        // The query string is read apart from the path, so the feed template still matches.
        val (context, entry) = match("syrino://spaces/7/spaces/42/feed?invite_token=abc&utm=x")!!

        assertEquals("space", entry.method.name)
        assertEquals(7L, context.networkId)
        assertEquals(42L, context.spaceId)
        // Network 7 and space 42 differ, so the check is false.
        assertFalse(context.spaceIdSameAsNetworkId())
        assertEquals("abc", context.inviteTokenParamOrNull)
        // Tokens are not passed on to web pages.
        assertEquals(mapOf("utm" to "x"), context.webSafeQueryParams)
    }

    @Test
    fun anOptionalFieldMayBeLeftOut()
    {
        assertEquals("past", match("syrino://spaces/7/spaces/42/events/past")!!.first.tabType)
        // Without the optional segment tabType is null.
        assertNull(match("syrino://spaces/7/spaces/42/events")!!.first.tabType)
    }

    @Test
    fun theWildcardTakesTheRestOfThePath()
    {
        assertEquals("billing/cards", match("https://app.example/spaces/7/settings/billing/cards")!!.first.wildcardPath)
        // A link with nothing after settings still matches the wildcard route.
        assertEquals("", match("syrino://spaces/7/settings")!!.first.wildcardPath)
    }

    @Test
    fun aLiteralSegmentWinsOverAField()
    {
        // spaces/new fits both the space_id template and the literal one, and the literal route is
        // chosen.
        assertEquals("newSpace", match("syrino://spaces/7/spaces/new")!!.second.method.name)
    }

    @Test
    fun onlyAWebAddressOfARedirectingRouteMayOpenInTheBrowser()
    {
        assertTrue(match("https://app.example/spaces/7/spaces/new")!!.first.canLaunchDeepLinkInBrowser())
        assertFalse(match("syrino://spaces/7/spaces/new")!!.first.canLaunchDeepLinkInBrowser())
        // A web link to a route without web redirect may not open in the browser.
        assertFalse(match("https://app.example/spaces/7/spaces/42")!!.first.canLaunchDeepLinkInBrowser())
    }

    @Test
    fun aLinkThatNoTemplateTakesIsUnresolved()
    {
        assertNull(match("syrino://spaces/7/unknown"))
        // An extra trailing segment prevents a match, because the feed template does not end in a
        // wildcard.
        assertNull(match("syrino://spaces/7/spaces/42/feed/extra"))

        var result: DeepLinkResult? = null
        // A link that matches no route is answered through the callback with
        // DeepLinkResult.unresolved().
        DeepLinkManager.handleLink("syrino://nowhere", false, { result = it })
        assertEquals(DeepLinkResult.unresolved(), result)
    }
}
