package com.syrino.android.features.profile.models

import com.syrino.android.app.network.CommandError
import com.syrino.android.data.models.Person
import com.syrino.android.features.profile.constants.ProfileEditScrollTarget

/**
 * What a profile screen shows of its member: nothing asked for yet, loading, the failure to load,
 * or the member. [Success.onEditClick] opens the editor (for the member's own profile) at a target.
 */
sealed class PersonState {

    object Empty : PersonState()

    object Loading : PersonState()

    class Error(val error: CommandError) : PersonState()

    class Success(
        val person: Person,
        val onEditClick: (ProfileEditScrollTarget) -> Unit,
    ) : PersonState()
}
