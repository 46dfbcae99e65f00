/*
 * Animates a scroll by the target's y position in the root minus half the viewport height, then
 * notifies the target state after the animation ends. For example, y 1500 with a 1000 viewport
 * scrolls by 1000.
 */
package com.syrino.android.features.profile.screens

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot

import com.syrino.android.features.profile.models.ScrollTargetState

class ScrollToTargetAction(
    private val coordinates: LayoutCoordinates,
    private val scrollState: ScrollState,
    private val scrollTargetState: ScrollTargetState
) {
    suspend operator fun invoke() {
        val scrollDistance = coordinates.positionInRoot().y - (scrollState.viewportSize / 2)
        scrollState.animateScrollBy(scrollDistance)
        scrollTargetState.onScrolled()
    }
}
