package onboarding

import android.net.Uri
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.data.models.avatar.AvatarUrlItem
import com.syrino.android.features.content.shared.StackedAvatarModel
import com.syrino.android.features.onboarding.external.screens.user.profile.ExternalProfilePhotoFragmentModel

/** The photo taken for [model]'s profile ([kind] 2): it becomes the photo, and [avatar] shows it. */
class PhotoCallback(private val model: ExternalProfilePhotoFragmentModel, private val avatar: StackedAvatarModel, private val kind: Int) :
    MNConsumer<Uri> {
    override fun acceptThrows(value: Uri) {
        if (kind != 2) return
        model.photoUri = value
        avatar.avatars = listOf(AvatarUrlItem(value.toString()))
        avatar.markDirty()
    }
}
