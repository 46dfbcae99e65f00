package com.syrino.android.ui.compose.components.collapsingtoolbar

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue

/**
 * How high a collapsing toolbar is, between [minHeight] and [maxHeight] (its content's height);
 * [nestedScrollDelta] keeps the part of a scroll smaller than a pixel for the next one.
 */
@Stable
class CollapsingToolbarState(initialHeight: Int = Int.MAX_VALUE) {
    val heightAnimatable = mutableIntStateOf(initialHeight)
    val height: Int get() = heightAnimatable.intValue
    var minHeight by mutableIntStateOf(0)
    var maxHeight by mutableIntStateOf(Int.MAX_VALUE)
    var nestedScrollDelta = 0f
}
