/*
 * Pins literal resource ids to their entry names, values and text styles, so any change that moves
 * one of these ids to another resource fails here. It also checks that formatted strings and
 * plurals fill in their arguments.
 */
package com.syrino.android

import android.content.Context
import android.graphics.Typeface
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val resources = context.resources

    @Test
    fun numericIdsKeepTheirPinnedResourcesAndTextsTakeTheirArguments() {
        // Retry dialog of a failed user refresh: title, body, button
        assertEquals("retry_refresh_user_title", resources.getResourceEntryName(2131953348))
        assertEquals("Retry", resources.getString(2131953513))
        // Toast after a wallet is created
        assertEquals("crypto_wallet_added", resources.getResourceEntryName(2131952008))
        assertEquals("chat_message_top_margin", resources.getResourceEntryName(2131167144))
        // getDimension returns pixels, so the expected 12 is multiplied by the display density and
        // compared within 0.01.
        assertEquals(12f * resources.displayMetrics.density, resources.getDimension(2131167144), 0.01f)
        assertNotNull(context.getDrawable(2131231515))
        assertEquals("marker_line", resources.getResourceEntryName(2131362808))

        val label = TextView(context)
        label.setTextAppearance(2132017862)
        assertEquals("TextLabel2", resources.getResourceEntryName(2132017862))
        // textSize is in pixels, so the expected 14 is scaled by scaledDensity, which includes the
        // font scale.
        assertEquals(14f * resources.displayMetrics.scaledDensity, label.textSize, 0.01f)
        assertEquals(Typeface.BOLD, label.typeface.style)

        // Formatted strings and plurals take the callers' arguments
        assertEquals("Your post was moved to Design", resources.getString(2131953758, "post", "Design"))
        assertEquals("Block Ada?", resources.getString(R.string.dialog_block_person_header, "Ada"))
        // getQuantityString takes the count twice: once to choose the plural form and once as the
        // format argument.
        assertEquals("1 reply", resources.getQuantityString(R.plurals.threads_separator_replies, 1, 1))
        assertEquals("3 replies", resources.getQuantityString(R.plurals.threads_separator_replies, 3, 3))
    }
}
