package com.syrino.android.features.profile.models.preview

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.models.Person
import com.syrino.android.features.profile.models.SupplementalDataState

/**
 * What a member's profile preview dialog shows besides the member: whether the rest has loaded.
 */
class ProfilePreviewDialogModel
{
    var supplementalDataState: SupplementalDataState by mutableStateOf(SupplementalDataState.Loading)

    /** The member previewed, once known. */
    var person: Person? by mutableStateOf(null)

    /** Loads what the preview shows besides [person]. */
    fun loadPerson(person: Person)
    {
        supplementalDataState = SupplementalDataState.Loading
        NetworkPresenter.getMember(null, person.id, MNConsumer { supplementalDataState = SupplementalDataState.Success },
            MNConsumer { supplementalDataState = SupplementalDataState.Error(it) { loadPerson(person) } })
    }
}
