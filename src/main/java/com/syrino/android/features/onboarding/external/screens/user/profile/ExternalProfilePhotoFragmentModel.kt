package com.syrino.android.features.onboarding.external.screens.user.profile

import android.net.Uri
import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.features.content.shared.StackedAvatarModel
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.features.onboarding.external.models.BaseBelroVoComponentFragmentModel
import com.syrino.android.features.onboarding.external.models.constants.BelroVoStrategy
import com.syrino.android.features.profile.screens.takePhoto
import com.syrino.android.presenters.utils.SubscriptionHandler

/** Choosing the visitor's profile photo while joining. */
class ExternalProfilePhotoFragmentModel(handler: SubscriptionHandler) : BaseBelroVoComponentFragmentModel(handler) {
    /** The photo chosen; null until one is. */
    var photoUri: Uri? = null

    /** The continue button: the flow goes on. */
    val buttonHandler = MNConsumer<ButtonModel> { it.markBusy(); goForward() }

    /** The continue button while a network is being made: its making goes on. */
    val networkCreationButtonHandler = MNConsumer<ButtonModel> { it.markBusy(); beginStrategy(BelroVoStrategy.CREATE_NETWORK) }

    /** The photo shown: the one taken, or none. */
    val profilePhotoModel = StackedAvatarModel()

    /** Adds a photo, or deletes the one there. */
    val addDeleteProfilePhotoButton = ButtonModel()

    fun launchProfilePhotoCamera(useFrontCamera: Boolean, onTaken: MNConsumer<Uri>) = takePhoto(useFrontCamera, onTaken)

    /** [button] reads Add ([showAdd]) or Delete. */
    fun updateAddDeleteProfilePhotoButtonText(button: ButtonModel, showAdd: Boolean) {
        button.setButtonText(MNString.fromStringRes(if (showAdd) R.string.add else R.string.delete_capitalized))
        button.markDirty()
    }

    companion object {
        /** [photo] shows no photo again. */
        @JvmStatic
        fun resetProfilePhoto(photo: StackedAvatarModel) {
            photo.avatars = emptyList()
            photo.markDirty()
        }
    }
}
