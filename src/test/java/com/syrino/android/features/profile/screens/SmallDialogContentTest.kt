/*
 * Renders SmallDialogContent.INSTANCE under Robolectric and checks, through SceneTexts.of, that
 * its texts are the cover photo title and then its two choices, in order.
 */
package com.syrino.android.features.profile.screens

import com.syrino.android.features.SceneTexts
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SmallDialogContentTest {
    @Test
    fun showsTheCoverPhotoDialogWithItsChoices() =
        assertEquals(listOf("Cover photo", "Cancel", "Remove"), SceneTexts.of(SmallDialogContent.INSTANCE))
}
