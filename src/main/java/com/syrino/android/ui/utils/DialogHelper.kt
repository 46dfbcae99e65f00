package com.syrino.android.ui.utils

import com.syrino.android.R
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.presenters.permission.DevicePermissionHandler
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.models.ActionWithTitle
import com.syrino.android.ui.dialogs.SmallDialogBuilder

/**
 * Error and retry dialogs for flows that report a message or an error.
 */
object DialogHelper {

    @JvmStatic
    @JvmOverloads
    fun showErrorDialog(messageRes: Int, onDismiss: MNAction? = null) {
        DialogUtil.showError(messageRes, onDismiss)
    }

    /** Shows [message], or a generic message when there is none. */
    @JvmStatic
    @JvmOverloads
    fun showErrorDialog(message: String?, onDismiss: MNAction? = null) {
        DialogUtil.showError(message?.takeIf { it.isNotBlank() }?.let { MNString.fromString(it) }
            ?: MNString.fromStringRes(R.string.ui_error_generic), onDismiss)
    }

    @JvmStatic
    @JvmOverloads
    fun showErrorDialog(error: CommandError?, onDismiss: MNAction? = null) {
        DialogUtil.showError(error, onDismiss)
    }

    /**
     * Offers to try again. Tapping [buttonRes] hands [onRetry] a consumer that shows this same
     * dialog again, for the retried work to call if it fails too.
     */
    @JvmStatic
    fun showRetryDialog(titleRes: Int, subtitleRes: Int, buttonRes: Int, onRetry: MNConsumer<Any?>) {
        val showAgain = MNConsumer<CommandError> { showRetryDialog(titleRes, subtitleRes, buttonRes, onRetry) }
        SmallDialogBuilder()
            .withTitle(titleRes)
            .withSubtitle(subtitleRes)
            .withAutoDismissOnOutsideClick(false)
            .withGutter(ActionWithTitle(buttonRes, MNAction { onRetry.accept(showAgain) }))
            .show()
    }


    /** Tells that quick posts are written in a space of [spaceType] only, not from here. */
    @JvmStatic
    fun showSpaceOnlyQuickPostsDialog(spaceType: String) {
        SmallDialogBuilder()
            .withTitle(MNString.fromStringRes(R.string.quick_posts_space_only, spaceType))
            .withGutter(ActionWithTitle(R.string.ui_ok))
            .show()
    }

    /** Tells that [permission] was refused, offering the app's settings where it can be granted. */
    @JvmStatic
    fun showPermissionDeniedDialog(permission: DevicePermissionHandler.Permission) {
        SmallDialogBuilder()
            .withTitle(R.string.chat_permission_denied_title)
            .withSubtitle(if (permission == DevicePermissionHandler.Permission.CAMERA) R.string.chat_permission_camera_denied else R.string.chat_permission_microphone_denied)
            .withGutters(ActionWithTitle(R.string.dismiss), ActionWithTitle(MNString.fromStringRes(R.string.chat_permission_settings), MNAction { AppUtil.launchAppSettings() }))
            .show()
    }
}
