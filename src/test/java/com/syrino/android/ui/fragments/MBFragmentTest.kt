package com.syrino.android.ui.fragments

import android.os.Bundle
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.contexts.OnMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class MBFragmentTest : OnMainActivity() {
    class Screen : MBFragment()

    @Test
    fun showPutsTheScreenOnTopAndCloseShowsTheOneBelowAgain() {
        val below = Screen()
        below.show()
        val top = Screen()
        top.show()
        assertSame(top, FragmentNavigator.currentFragment)
        top.close()
        assertSame(below, FragmentNavigator.currentFragment)
    }

    @Test
    fun getArgumentSafeFallsBackToTheDefaultOnlyWithoutTheArgument() {
        val screen = Screen()
        assertEquals(-1L, screen.getArgumentSafe("space_id", -1L))
        screen.arguments = Bundle().apply { putLong("space_id", 42L) }
        assertEquals(42L, screen.getArgumentSafe("space_id", -1L))
        assertEquals("none", screen.getArgumentSafe("other", "none"))
    }
}
