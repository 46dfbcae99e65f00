/*
 * Renders PersonScreenContent inside a CollapsingToolbarLayout for states other than Success. An
 * Error state shows only a Try again text, and the Empty state calls the retry callback once
 * during rendering to start the load.
 */
package com.syrino.android.features.profile.screens

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import com.syrino.android.app.network.CommandError
import com.syrino.android.features.SceneTexts
import com.syrino.android.features.profile.models.FollowButtonState
import com.syrino.android.features.profile.models.PersonState
import com.syrino.android.features.profile.models.SimilaritiesState
import com.syrino.android.features.profile.models.SupplementalDataState
import com.syrino.android.ui.compose.components.collapsingtoolbar.CollapsingToolbarLayout
import com.syrino.android.ui.compose.components.collapsingtoolbar.CollapsingToolbarLayoutState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PersonScreenContentTest {
    /**
     * PersonScreenContent returns a function of the layout's scope, which is applied here with
     * this. The Unconfined scope runs any launched work at once on the calling thread, up to its
     * first suspension.
     */
    private fun texts(state: PersonState, onRetry: () -> Unit = {}) = SceneTexts.of(@Composable {
        CollapsingToolbarLayout(CollapsingToolbarLayoutState(), toolbar = {}) {
            PersonScreenContent(state, 1L, CoroutineScope(Dispatchers.Unconfined), onRetry, ScrollState(0), SupplementalDataState.Loading,
                SimilaritiesState.Loading, FollowButtonState(false) {}, false)(this)
        }
    })

    @Test
    fun failedLoadOffersToTryAgain() = assertEquals(listOf("Try again"), texts(PersonState.Error(CommandError("down"))))

    @Test
    fun nothingLoadedYetStartsLoading() {
        var asked = 0
        texts(PersonState.Empty) { asked++ }
        assertEquals(1, asked)
    }
}
