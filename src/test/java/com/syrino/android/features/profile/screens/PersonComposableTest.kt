/*
 * Renders PersonComposable for a loaded member with a similarities text and a not-yet-followed
 * FollowButtonState. It checks the distinct texts in order, and checks that running every click
 * action in the tree triggers the follow callback exactly once.
 */
package com.syrino.android.features.profile.screens

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.Density
import com.syrino.android.data.models.Person
import com.syrino.android.features.SceneTexts
import com.syrino.android.features.profile.models.FollowButtonState
import com.syrino.android.features.profile.models.PersonState
import com.syrino.android.features.profile.models.SimilaritiesState
import com.syrino.android.features.profile.models.SupplementalDataState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PersonComposableTest {
    @Test
    fun showsTheMemberWithTheFollowButtonThatATapRuns() {
        var follows = 0
        val state = PersonState.Success(Person(3L, "Grace", "Hopper", "")) {}
        // PersonComposable's result is cast to a no-argument composable so the scene can call it;
        // the cast is unchecked, hence the suppression.
        @Suppress("UNCHECKED_CAST")
        val content = PersonComposable(ScrollState(0), state, SupplementalDataState.Success, SimilaritiesState.Success("You both run"),
            FollowButtonState(false) { follows++ }, true, 0) as @Composable () -> Unit
        val scene = ImageComposeScene(400, 800, Density(1f)) { content() }
        try {
            scene.render()
            val nodes = scene.semanticsOwners.flatMap { SceneTexts.allNodes(it.rootSemanticsNode) }
            assertEquals(listOf("Grace Hopper", "You both run", "Follow", "First name", "Grace", "Last name", "Hopper"),
                nodes.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }.distinct())
            // Every click action runs, not only the button's, so a count of one also shows that no
            // other tappable node calls the follow callback.
            nodes.mapNotNull { it.config.getOrNull(SemanticsActions.OnClick)?.action }.forEach { it() }
            assertEquals(1, follows)
        } finally {
            scene.close()
        }
    }
}
