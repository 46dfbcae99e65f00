package com.syrino.android.features.profile.models

import com.syrino.android.app.network.CommandError

/**
 * Whether what a profile shows besides the member (their spaces, badges...) has loaded. A failure
 * carries what to run to try again.
 */
sealed class SupplementalDataState {

    object Loading : SupplementalDataState()

    object Success : SupplementalDataState()

    class Error(val error: CommandError, val retry: () -> Any?) : SupplementalDataState()
}
