/*
 * Checks how CustomFieldAction maps its mode number onto the callbacks of a UserState.Success:
 * mode 2 calls the clear callback, while 0, 1 and any other value (9 here) call the edit callback,
 * each time with the same field.
 */
package com.syrino.android.features.profile.screens

import com.syrino.android.data.json.UserData
import com.syrino.android.data.models.User
import com.syrino.android.features.customfields.models.CustomField
import com.syrino.android.features.profile.models.GeneratedAboutMeState
import com.syrino.android.features.profile.models.ScrollTargetState
import com.syrino.android.features.profile.models.UserState
import org.junit.Assert.assertEquals
import org.junit.Test

class CustomFieldActionTest {
    /**
     * Each callback appends a line naming its kind and the field id, so both the order and the
     * number of calls can be compared as one list.
     */
    private val calls = mutableListOf<String>()
    private val field = CustomField(3L, "Hometown")
    private val state = UserState.Success(
        User(UserData()),
        onCustomFieldEditClick = { calls += "edit ${it.id}" },
        onCustomFieldClearClick = { calls += "clear ${it.id}" },
        onPhotoClick = {},
        scrollTargetState = ScrollTargetState(),
        generatedAboutMeState = GeneratedAboutMeState.Complete,
    )

    @Test
    fun modesZeroOneAndOthersEditTheField() {
        CustomFieldAction(state, field, 0).invoke()
        CustomFieldAction(state, field, 1).invoke()
        CustomFieldAction(state, field, 9).invoke()
        assertEquals(listOf("edit 3", "edit 3", "edit 3"), calls)
    }

    @Test
    fun modeTwoClearsTheField() {
        CustomFieldAction(state, field, 2).invoke()
        assertEquals(listOf("clear 3"), calls)
    }
}
