package com.syrino.android.features.profile.screens

import android.net.Uri
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.ui.dialogs.compose.SmallDialogScope

/** Gets the photo picked from the library ([kind] 1): closes the dialog of [scope] and hands the photo on. */
class PhotoPickCallback(private val kind: Int, private val scope: SmallDialogScope, private val onPhotoSelected: Function1<*, *>) :
    MNConsumer<Uri> {
    @Suppress("UNCHECKED_CAST")
    override fun acceptThrows(value: Uri) {
        if (kind == 1) {
            scope.dialog.dismiss()
            (onPhotoSelected as (Uri) -> Any?).invoke(value)
        }
    }
}
