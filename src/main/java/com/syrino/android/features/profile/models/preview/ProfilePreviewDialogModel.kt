package com.syrino.android.features.profile.models.preview

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.syrino.android.features.profile.models.SupplementalDataState

/**
 * What a member's profile preview dialog shows besides the member: whether the rest has loaded.
 */
class ProfilePreviewDialogModel
{
    var supplementalDataState: SupplementalDataState by mutableStateOf(SupplementalDataState.Loading)
}
