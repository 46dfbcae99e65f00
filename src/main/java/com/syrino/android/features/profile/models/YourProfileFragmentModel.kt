package com.syrino.android.features.profile.models

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.models.Person

/**
 * What the user's own profile screen shows: the user as a person, and whether what loads besides
 * has loaded.
 */
class YourProfileFragmentModel
{
    var person: Person? by mutableStateOf(null)
        private set

    @set:JvmName("updateSupplementalDataState")
    var supplementalDataState: SupplementalDataState by mutableStateOf(SupplementalDataState.Loading)

    fun setSupplementalDataState(state: SupplementalDataState)
    {
        supplementalDataState = state
    }

    fun updatePerson(person: Person)
    {
        this.person = person
    }

    /** Loads what the profile shows besides [person] (their spaces, badges...) again. */
    fun reviewPerson(person: Person)
    {
        supplementalDataState = SupplementalDataState.Loading
        NetworkPresenter.getMember(null, person.id, MNConsumer { supplementalDataState = SupplementalDataState.Success },
            MNConsumer { supplementalDataState = SupplementalDataState.Error(it) { reviewPerson(person) } })
    }
}
