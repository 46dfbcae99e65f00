/*
 * Shows a ProfileFragment with a PersonalLinksEditFragment above it, then runs
 * PersonalLinksEditAction. Mode 0 closes the edit screen and returns to the fragment below, while
 * mode 1 also hides the soft keyboard.
 */
package com.syrino.android.features.profile.screens

import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.contexts.OnMainActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

class PersonalLinksEditActionTest : OnMainActivity() {
    private val below = ProfileFragment()

    private fun shown(): PersonalLinksEditFragment {
        FragmentNavigator.showFragment(below)
        FragmentNavigator.showFragment(PersonalLinksEditFragment())
        // Idling the main looper lets both fragment transactions finish before the current
        // fragment is read.
        ShadowLooper.idleMainLooper()
        return FragmentNavigator.currentFragment as PersonalLinksEditFragment
    }

    @Test
    fun modeZeroClosesTheScreen() {
        val fragment = shown()
        PersonalLinksEditAction(fragment, 0).runThrows()
        ShadowLooper.idleMainLooper()
        assertSame(below, FragmentNavigator.currentFragment)
    }

    @Test
    fun otherModesHideTheKeyboardThenClose() {
        val fragment = shown()
        val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is shown on the fragment's view and confirmed visible first, so the later
        // false result proves that the action hid it.
        manager.showSoftInput(fragment.requireView(), 0)
        val imm = shadowOf(manager)
        assertTrue(imm.isSoftInputVisible)
        PersonalLinksEditAction(fragment, 1).runThrows()
        ShadowLooper.idleMainLooper()
        assertFalse(imm.isSoftInputVisible)
        assertSame(below, FragmentNavigator.currentFragment)
    }
}
