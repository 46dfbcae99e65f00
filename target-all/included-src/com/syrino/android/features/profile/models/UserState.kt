package com.syrino.android.features.profile.models

import com.syrino.android.data.models.User
import com.syrino.android.features.customfields.models.CustomField

/**
 * What the profile editor shows of the signed-in member: nothing yet, or the member with the
 * handlers of the editor's controls.
 */
sealed class UserState {

    object Loading : UserState()

    class Success(
        val user: User,
        val onCustomFieldEditClick: (CustomField) -> Unit,
        val onCustomFieldClearClick: (CustomField) -> Unit,
        val onPhotoClick: () -> Unit,
        val scrollTargetState: ScrollTargetState,
        val generatedAboutMeState: GeneratedAboutMeState,
    ) : UserState()
}
