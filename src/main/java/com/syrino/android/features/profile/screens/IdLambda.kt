package com.syrino.android.features.profile.screens

import com.syrino.android.ui.dialogs.FullScreenContainerDialog

/**
 * Shared click handlers of the full-screen location steps, picked by [id]: 22 (close button) goes
 * back within the dialog shown, or closes it when there is nothing to go back to; 24 ("Use once")
 * leaves the steps without saving the location on the profile.
 */
class IdLambda(private val id: Int) : () -> Unit {
    override fun invoke() {
        when (id) {
            22 -> FullScreenContainerDialog.goBack()
            else -> FullScreenContainerDialog.dismissIfShowing()
        }
    }
}
