/*
 * Checks the three modes of ProfileEditActions on a user with a location and a Boolean state. Mode
 * 0 clears latitude and longitude and sets the state false. Mode 1 opens a SmallDialog whose last
 * button marks the user changed and sets the state true. Mode 2 empties the personal links,
 * records their raw field and sets the state true.
 */
package com.syrino.android.features.profile.screens

import androidx.compose.runtime.mutableStateOf
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.data.json.UserData
import com.syrino.android.data.models.User
import com.syrino.android.ui.dialogs.SmallDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLooper

class ProfileEditActionsTest : OnMainActivity() {
    private val user = User(UserData(latitude = 1.5, longitude = 2.5))
    private val state = mutableStateOf<Boolean>(true)

    @Test
    fun modeZeroClearsTheLocation() {
        ProfileEditActions(user, state, 0).invoke()
        assertNull(user.userData.latitude)
        assertNull(user.userData.longitude)
        assertFalse(state.value)
    }

    @Test
    fun modeOneOpensTheCoverPhotoDialogWhoseRemoveChangesIt() {
        // The state starts false here so the final check can show that the dialog's button set it
        // to true.
        state.value = false
        ProfileEditActions(user, state, 1).invoke()
        ShadowLooper.idleMainLooper()
        val dialog = activity.supportFragmentManager.findFragmentByTag("SmallDialog") as SmallDialog
        assertFalse(user.hasChanges)
        dialog.requireView().buttons().last().performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(user.hasChanges)
        assertTrue(state.value)
    }

    @Test
    fun otherModesClearThePersonalLinks() {
        // As in the dialog test, starting from false shows that clearing the links is what sets
        // the state true.
        state.value = false
        ProfileEditActions(user, state, 2).invoke()
        assertEquals(emptyList<Any>(), user.personalLinks)
        assertTrue(user.rawFields.containsKey("personal_embedded_link_ids"))
        assertTrue(state.value)
    }
}
