/*
 * Checks that PersonSectionContent's last argument picks the section: 0 gives the header with the
 * full name, and 1 gives the labelled first and last name.
 */
package com.syrino.android.features.profile.screens

import com.syrino.android.data.models.Person
import com.syrino.android.features.SceneTexts
import com.syrino.android.features.profile.models.PersonState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PersonSectionContentTest {
    private val state = PersonState.Success(Person(3L, "Grace", "Hopper", "")) {}

    @Test
    fun modeZeroShowsTheHeader() = assertEquals(listOf("Grace Hopper"), SceneTexts.of(PersonSectionContent(state, 0, 0)))

    @Test
    fun otherModesShowTheDetails() =
        assertEquals(listOf("First name", "Grace", "Last name", "Hopper"), SceneTexts.of(PersonSectionContent(state, 0, 1)))
}
