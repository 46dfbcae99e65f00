package com.syrino.android.features.profile.models

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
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
}
