/*
 * Builds the profile screen from state held on the fragment's view model and passes it to
 * PersonScreen. The retry callback relaunches the person fetch in the fragment's lifecycle scope,
 * so the fetch follows the fragment's lifecycle rather than composition.
 */
package com.syrino.android.features.profile.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.lifecycleScope

import com.syrino.android.app.models.spaces.TransitionalFeatureFlag
import com.syrino.android.app.models.spaces.api.Network

import kotlinx.coroutines.launch

class ProfileScreenContent(private val fragment: ProfileFragment) {
    @Composable
    operator fun invoke() {
        // -1L is the default passed to the argument lookup, and remember keeps the lookup from
        // running again on recomposition.
        val userId =
            remember { fragment.getArgumentSafe<Long>("user_id", -1L) }
        val collapsingToolbarState = fragment.viewModel.collapsingToolbarState
        val personState = fragment.viewModel.personState
        val supplementalDataState = fragment.viewModel.supplementalDataState
        val profileSimilaritiesState = fragment.viewModel.similaritiesState
        val followButtonState = fragment.viewModel.followButtonState
        val privateChatEnabled = fragment.viewModel.isPrivateChatEnabled
        val scrollState = fragment.viewModel.scrollState
        // Milestones are passed only when the streak milestones flag is enabled; otherwise an
        // empty list is used.
        val gamificationMilestones = Network.current().gamificationMilestones.takeIf {
            TransitionalFeatureFlag.GAMIFICATION_STREAK_MILESTONES.isEnabled()
        } ?: listOf()
        PersonScreen(
            userId = userId,
            collapsingToolbarState = collapsingToolbarState,
            personState = personState,
            supplementalDataState = supplementalDataState,
            similarities = profileSimilaritiesState,
            followButtonState = followButtonState,
            isPrivateChatEnabled = privateChatEnabled,
            scrollState = scrollState,
            milestones = gamificationMilestones,
            retry = remember(fragment) {
                {
                    // Re-fetch the person shown on this profile
                    fragment.lifecycleScope.launch { FetchPersonAction(fragment, userId)() }
                    // Returning Unit makes the lambda a () -> Unit instead of returning the
                    // launched Job.
                    Unit
                }
            }
        )
    }
}
