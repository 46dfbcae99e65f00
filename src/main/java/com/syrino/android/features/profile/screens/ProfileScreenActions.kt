package com.syrino.android.features.profile.screens

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.navigation.commands.NavigateToProfile
import com.syrino.android.app.navigation.commands.NavigateToSpace
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.models.Person
import com.syrino.android.features.flexspaces.data.FlexSpaceMicroWithRoleData
import com.syrino.android.features.profile.constants.ProfileEditScrollTarget
import com.syrino.android.features.profile.models.GeneratedAboutMeState
import com.syrino.android.features.profile.models.PersonState
import com.syrino.android.features.profile.models.UserState
import com.syrino.android.ui.dialogs.compose.SmallDialogScope
import com.syrino.android.ui.utils.DialogUtil
import com.syrino.android.utils.sendNavigationCommand

// What taps on the profile screens do.

/** A member tapped in a profile: their profile opens. */
fun handlePersonAction(person: Person) = sendNavigationCommand(NavigateToProfile(person.id))

/** A space tapped in a profile: it opens. */
fun handleSpaceAction(space: FlexSpaceMicroWithRoleData) = sendNavigationCommand(NavigateToSpace(space.id))

/** The profile's button: a shown member's opens the editor, a failed load tells why. */
fun handlePersonStateAction(state: PersonState) {
    when (state) {
        is PersonState.Success -> state.onEditClick(ProfileEditScrollTarget.None)
        is PersonState.Error -> DialogUtil.showError(state.error)
        else -> {}
    }
}

/** Asks for an "about me" to be generated. */
fun handleAboutMeAction(state: GeneratedAboutMeState.Default) = state.onClick()

/** The editor's photo: a loaded member picks a new one. */
fun handleUserStateAction(state: UserState) {
    if (state is UserState.Success) state.onPhotoClick()
}

private const val PICK_PHOTO_REQUEST = 7301

private var pendingPhotoPick: MNConsumer<Uri>? = null

/** Opens the device's photo library over the dialog of [scope]; the photo picked goes to [onPicked]. */
fun loadPhotoFromLibrary(@Suppress("UNUSED_PARAMETER") scope: SmallDialogScope, onPicked: MNConsumer<Uri>) =
    requestPhoto(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), onPicked)

/** Opens the device's camera ([front] facing the user); the photo taken goes to [onTaken]. */
fun takePhoto(front: Boolean, onTaken: MNConsumer<Uri>) =
    requestPhoto(Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra("android.intent.extras.CAMERA_FACING", if (front) 1 else 0), onTaken)

private fun requestPhoto(intent: Intent, onResult: MNConsumer<Uri>) {
    pendingPhotoPick = onResult
    @Suppress("DEPRECATION")
    MBApplication.getMainActivity().startActivityForResult(intent, PICK_PHOTO_REQUEST)
}

/** Hands a photo picked or taken to who asked for it; false for another request's result. */
fun onPhotoLibraryResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
    if (requestCode != PICK_PHOTO_REQUEST) return false
    val consumer = pendingPhotoPick
    pendingPhotoPick = null
    val uri = data?.data
    if (resultCode == Activity.RESULT_OK && uri != null) consumer?.accept(uri)
    return true
}
