/*
 * Checks a fragment that puts header and body components into two LinearLayouts. The components
 * added in onSetupComponents appear in order, replaceBodyComponent swaps one body view in place
 * and keeps the others after it, and back() returns to the fragment shown beneath. The nested
 * Screen gives every instance one header and two body components.
 */
package com.syrino.android.ui.fragments

import android.widget.LinearLayout
import com.syrino.android.R
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.ui.components.LegacyTextComponent
import com.syrino.android.ui.components.LegacyTextModel
import com.syrino.android.ui.components.PlaceholderComponent
import com.syrino.android.ui.fragments.component.FullComponentFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class FullComponentFragmentTest : OnMainActivity() {
    /**
     * Every Screen holds its own placeholder and footnote, so the test can find their views after
     * setup.
     */
    class Screen : FullComponentFragment() {
        val placeholder = PlaceholderComponent()
        val footnote = LegacyTextComponent(LegacyTextModel("footnote"))

        override fun onSetupComponents() {
            addHeaderComponent(LegacyTextComponent(LegacyTextModel("Title")))
            addBodyComponent(placeholder)
            addBodyComponent(footnote)
        }
    }

    @Test
    fun theLoadedContentTakesThePlaceholdersPlaceAndBackLeavesTheScreen() {
        // A second Screen is shown first so back() has a fragment to return to.
        val below = Screen().also { it.show() }
        val screen = Screen()
        screen.show()
        val body = screen.requireView().findViewById<LinearLayout>(R.id.full_component_body)
        assertEquals(1, screen.requireView().findViewById<LinearLayout>(R.id.full_component_header).childCount)
        // Right after setup the placeholder's view sits first in the body.
        assertSame(screen.placeholder.rootView, body.getChildAt(0))
        val content = LegacyTextComponent(LegacyTextModel("content"))
        screen.replaceBodyComponent(screen.placeholder, content)
        // Still two children: the placeholder's view is replaced, not added to, and the content
        // takes index 0 ahead of the footnote.
        assertEquals(2, body.childCount)
        assertSame(content.rootView, body.getChildAt(0))
        assertSame(screen.footnote.rootView, body.getChildAt(1))
        screen.back()
        assertSame(below, FragmentNavigator.currentFragment)
    }
}
