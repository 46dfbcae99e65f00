/*
 * Checks the whole screen PersonScreenLambda builds for a loaded member. The texts read as the
 * milestone label, then the streak calendar's weekday letters, then the member's header and name
 * fields, in that order.
 */
package com.syrino.android.features.profile.screens

import androidx.compose.foundation.ScrollState
import com.syrino.android.data.models.Person
import com.syrino.android.features.SceneTexts
import com.syrino.android.features.gamification.data.GamificationMilestoneData
import com.syrino.android.features.profile.models.FollowButtonState
import com.syrino.android.features.profile.models.PersonState
import com.syrino.android.features.profile.models.SimilaritiesState
import com.syrino.android.features.profile.models.SupplementalDataState
import com.syrino.android.ui.compose.components.collapsingtoolbar.CollapsingToolbarLayoutState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PersonScreenLambdaTest {
    @Test
    fun showsTheMilestonesAndStreakCalendarOverTheMembersProfile() {
        val state = PersonState.Success(Person(3L, "Grace", "Hopper", "")) {}
        val content = PersonScreenLambda(3L, CollapsingToolbarLayoutState(), state, SupplementalDataState.Loading, SimilaritiesState.Loading,
            FollowButtonState(false) {}, false, ScrollState(0), listOf(GamificationMilestoneData(7, "*")), {}, 0, 0)
        // The milestone 7 with symbol * reads "* 7"; the weekday letters S, M, T, W, F are the
        // distinct initials of a Sunday-first week, S M T W T F S.
        assertEquals(listOf("* 7", "S", "M", "T", "W", "F", "Grace Hopper", "First name", "Grace", "Last name", "Hopper"),
            SceneTexts.of(content))
    }
}
