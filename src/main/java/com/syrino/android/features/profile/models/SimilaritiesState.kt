package com.syrino.android.features.profile.models

/** What the viewer has in common with the member shown: still loading, or the line that says it. */
sealed class SimilaritiesState {

    object Loading : SimilaritiesState()

    class Success(val description: String) : SimilaritiesState()
}
