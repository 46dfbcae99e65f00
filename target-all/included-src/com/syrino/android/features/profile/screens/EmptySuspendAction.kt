package com.syrino.android.features.profile.screens

/**
 * Does nothing, for callers that need a suspend action.
 */
class EmptySuspendAction {
    suspend operator fun invoke() {
        // no op
    }
}
