package com.syrino.android.features.profile.screens

import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.data.models.ActionWithTitle
import com.syrino.android.ui.dialogs.SmallDialogBuilder
import com.syrino.android.ui.dialogs.compose.SmallDialog

// The profile editor's cover photo dialog. Its Remove hands the cover photo's new address (none:
// "") to [onChange]; Cancel only closes it.
private fun coverPhotoActions(onChange: (String) -> Any?) = listOf(
    ActionWithTitle(R.string.cover_photo_cancel),
    ActionWithTitle(R.string.cover_photo_remove, MNAction { onChange("") }),
)

/** The dialog drawn with Compose, where its content is placed. */
fun createCoverPhotoDialog(onChange: (String) -> Any?): SmallDialog =
    SmallDialog(MNString.fromStringRes(R.string.cover_photo_title), actions = coverPhotoActions(onChange))

/** Shows the dialog over the main activity. */
fun showCoverPhotoDialog(onChange: (String) -> Any?) {
    val (cancel, remove) = coverPhotoActions(onChange)
    SmallDialogBuilder().withTitle(R.string.cover_photo_title).withGutters(cancel, remove).show()
}
