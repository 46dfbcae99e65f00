/*
 * Checks the home container's first-screen rule. After launch the main fragment holds one
 * container that shows a placeholder. The first screen shown replaces the placeholder without a
 * back stack entry, and later screens are pushed onto the back stack.
 */
package com.syrino.android.app.navigation.bottom.containers

import android.os.Looper
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.bottom.MainFragment
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.ui.screens.PlaceholderFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class MainContainerFragmentTest : OnMainActivity() {
    /**
     * An empty screen type, enough to be shown by the container.
     */
    class Screen : MBFragment()

    @Test
    fun theAppLandsOnTheHomeContainerWhoseFirstScreenTakesThePlaceholdersPlace() {
        shadowOf(Looper.getMainLooper()).idle()
        val main = FragmentNavigator.currentFragment as MainFragment
        /**
         * Pending transactions run first so the child container is attached before it is read.
         */
        main.childFragmentManager.executePendingTransactions()
        val container = main.childFragmentManager.fragments.single() as MainContainerFragment
        val placeholder = container.currentChildFragment as PlaceholderFragment

        val landing = Screen()
        container.showFragment(landing)
        assertSame(landing, container.currentChildFragment)
        assertFalse(placeholder.isAdded)
        /**
         * Replacing the placeholder adds no back stack entry, so back does not return to it.
         */
        assertEquals(0, container.childFragmentManager.backStackEntryCount)

        val next = Screen()
        container.showFragment(next)
        assertSame(next, container.currentChildFragment)
        /**
         * The second screen adds one entry, so back returns to the first.
         */
        assertEquals(1, container.childFragmentManager.backStackEntryCount)
    }
}
