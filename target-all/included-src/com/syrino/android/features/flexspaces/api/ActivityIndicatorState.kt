package com.syrino.android.features.flexspaces.api

/**
 * What a space's row shows about new activity: a count, that it is live now, or a plain dot.
 */
sealed class ActivityIndicatorState {
    data class Count(val amount: Int) : ActivityIndicatorState()

    object Live : ActivityIndicatorState()

    object Generic : ActivityIndicatorState()
}
