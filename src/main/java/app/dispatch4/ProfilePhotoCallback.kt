package app.dispatch4

import android.net.Uri
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.features.onboarding.external.screens.user.profile.ExternalProfilePhotoFragmentModel
import onboarding.PhotoCallback
import java.io.Serializable

/** The photo taken for [model]'s profile (kind 1, the only one): it becomes the photo, and the profile photo shows it. */
class ProfilePhotoCallback(private val model: ExternalProfilePhotoFragmentModel, private val kind: Int) : MNConsumer<Uri>, Serializable {
    override fun acceptThrows(value: Uri) = PhotoCallback(model, model.profilePhotoModel, 2).acceptThrows(value)
}
