package app.callbacks.dispatch

import com.syrino.android.data.models.User
import com.syrino.android.features.customfields.models.CustomField
import com.syrino.android.features.profile.viewmodels.ProfileEditFragmentModel
import timber.log.Timber

/**
 * The profile editor's handlers, chosen by [kind]: 15 the "about me" generator's button, 16 a
 * custom field's edit, 17 a custom field's clear (its answer is emptied and saved).
 */
class ProfileEditCallback(private val model: ProfileEditFragmentModel, private val kind: Int) : () -> Unit, (CustomField) -> Unit {
    override fun invoke() {
        Timber.d("Profile editor action $kind for ${model.userState}")
    }

    override fun invoke(field: CustomField) {
        when (kind) {
            17 -> with(User.current()) {
                updateTextCustomField(field, "")
                commitChanges(null, null, null)
            }
            else -> Timber.d("Editing custom field ${field.id}")
        }
    }
}
