package com.syrino.android.features.profile.screens

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.compose.runtime.mutableStateOf
import com.syrino.android.contexts.MainActivity
import com.syrino.android.data.json.UserData
import com.syrino.android.data.models.User
import com.syrino.android.ui.dialogs.SmallDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ProfileEditActionsTest {
    private val user = User(UserData(latitude = 1.5, longitude = 2.5))
    private val state = mutableStateOf<Boolean>(true)

    private fun View.buttons(): List<Button> = when (this) {
        is Button -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).buttons() }
        else -> emptyList()
    }

    @Test
    fun modeZeroClearsTheLocation() {
        ProfileEditActions(user, state, 0).invoke()
        assertNull(user.userData.latitude)
        assertNull(user.userData.longitude)
        assertFalse(state.value)
    }

    @Test
    fun modeOneOpensTheCoverPhotoDialogWhoseRemoveChangesIt() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        state.value = false
        ProfileEditActions(user, state, 1).invoke()
        ShadowLooper.idleMainLooper()
        val dialog = controller.get().supportFragmentManager.findFragmentByTag("SmallDialog") as SmallDialog
        assertFalse(user.hasChanges)
        dialog.requireView().buttons().last().performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(user.hasChanges)
        assertTrue(state.value)
        controller.destroy()
    }

    @Test
    fun otherModesClearThePersonalLinks() {
        state.value = false
        ProfileEditActions(user, state, 2).invoke()
        assertEquals(emptyList<Any>(), user.personalLinks)
        assertTrue(user.rawFields.containsKey("personal_embedded_link_ids"))
        assertTrue(state.value)
    }
}
