/*
 * Picks the person screen body from the person state and draws it inside a collapsing toolbar
 * layout. Every input arrives through the constructor, and invoke receives the layout scope. Empty
 * draws nothing and asks for a load through onRetry. Error draws a centered button, Loading draws
 * nothing, and Success hands the remaining inputs to Person.
 */
package com.syrino.android.features.profile.screens

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.chat.async.DeferredInvoker
import com.syrino.android.features.profile.models.FollowButtonState
import com.syrino.android.features.profile.models.PersonState
import com.syrino.android.features.profile.models.SimilaritiesState
import com.syrino.android.features.profile.models.SupplementalDataState
import com.syrino.android.ui.compose.components.button.SimpleButtonComponent
import com.syrino.android.ui.compose.components.button.SimpleButtonModel
import com.syrino.android.ui.compose.components.button.SimpleButtonSize
import com.syrino.android.ui.compose.components.button.SimplePrimaryButtonStyle
import com.syrino.android.ui.compose.components.collapsingtoolbar.CollapsingToolbarLayoutScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Body of the person screen's collapsing toolbar layout; what it shows depends on the person state.
 */
class PersonScreenContent(
    private val personState: PersonState,
    private val launchKey: Long,
    private val coroutineScope: CoroutineScope,
    private val onRetry: () -> Unit,
    private val scrollState: ScrollState,
    private val supplementalData: SupplementalDataState,
    private val similarities: SimilaritiesState,
    private val followButtonState: FollowButtonState,
    private val showActions: Boolean,
) {
    @Composable
    operator fun invoke(scope: CollapsingToolbarLayoutScope) {
        when (personState) {
            PersonState.Empty -> {
                Box(Modifier)
                // Nothing loaded yet: start loading once per launch key
                LaunchedEffect(launchKey) {
                    // This runs in the outer coroutineScope, not the effect's own scope, so the
                    // onRetry call is not cancelled when this branch leaves composition.
                    coroutineScope.launch { onRetry() }
                }
            }
            is PersonState.Error -> {
                val text: String = stringResource(0x7f13079c)
                // Keyed on coroutineScope and personState, so recompositions reuse one click
                // handler, which is rebuilt only when the scope or the error state changes.
                val onClick = remember(coroutineScope, personState) {
                    DeferredInvoker(coroutineScope, personState, 9) as () -> Unit
                }
                SimpleButtonComponent(
                    SimpleButtonModel(
                        text,
                        onClick = onClick
                    ),
                    SimplePrimaryButtonStyle(SimpleButtonSize.Medium),
                    with(scope) {
                        // align is reached through the layout scope, so the modifier has to be
                        // built inside with(scope).
                        Modifier.align(Alignment.Center)
                    }
                )
            }
            PersonState.Loading -> {
                // Loading draws the same empty Box as Empty but starts no load.
                Box(Modifier)
            }
            is PersonState.Success -> {
                // Only this branch uses scrollState, supplementalData, similarities,
                // followButtonState and showActions.
                Person(
                    scrollState, personState,
                    supplementalData, similarities, followButtonState, showActions
                )
            }
        }
    }
}
