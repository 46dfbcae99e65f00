/*
 * Checks that EditCustomFieldAction ignores its mode. For each of modes 0, 1 and 2 it passes the
 * state's edit callback a CustomField scroll target carrying the field's id, 12, which gives three
 * identical targets in call order.
 */
package com.syrino.android.features.profile.screens

import com.syrino.android.data.models.Person
import com.syrino.android.features.customfields.models.CustomField
import com.syrino.android.features.profile.constants.ProfileEditScrollTarget
import com.syrino.android.features.profile.models.PersonState
import org.junit.Assert.assertEquals
import org.junit.Test

class EditCustomFieldActionTest {
    @Test
    fun everyModeOpensTheEditorAtTheField() {
        val targets = mutableListOf<ProfileEditScrollTarget>()
        val state = PersonState.Success(Person(4L, "Ada", "Lovelace", ""), onEditClick = { targets += it })
        for (mode in listOf(0, 1, 2)) EditCustomFieldAction(state, CustomField(12L, "Hometown"), mode).invoke()
        assertEquals(listOf(12L, 12L, 12L), targets.map { (it as ProfileEditScrollTarget.CustomField).id })
    }
}
