/*
 * Gives a LegacyTextComponent HTML text containing one anchor and checks the rendered text and its
 * link. Clicking the single clickable span must call linkClickHandler with the component itself
 * and a LinkInfo made of the href and the anchor text.
 */
package com.syrino.android.ui.components

import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.FrameLayout
import com.syrino.android.app.callbacks.MNBiConsumer
import com.syrino.android.features.media.data.LinkInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LegacyTextComponentTest {

    @Test
    fun aTappedLinkGoesToTheLinkClickHandlerWithItsAddressAndText() {
        val component = LegacyTextComponent(LegacyTextModel("Read <a href=\"https://example.test/rules\">the rules</a>"))
        var tapped: Pair<LegacyTextComponent, LinkInfo>? = null
        component.linkClickHandler = MNBiConsumer { c, info -> tapped = c to info }
        // createView must run first, because textView and its spanned text exist only after it.
        component.createView(FrameLayout(RuntimeEnvironment.getApplication()))
        val text = component.textView.text as Spanned
        // The anchor tags are gone from the shown text, and only their content remains.
        assertEquals("Read the rules", text.toString())
        // single() fails unless exactly one clickable span exists.
        text.getSpans(0, text.length, ClickableSpan::class.java).single().onClick(component.textView)
        assertSame(component, tapped!!.first)
        assertEquals(LinkInfo("https://example.test/rules", "the rules"), tapped!!.second)
    }
}
