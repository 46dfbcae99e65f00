package com.syrino.android.features.profile.screens

import com.syrino.android.R
import com.syrino.android.data.json.PromptData
import com.syrino.android.data.models.User
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.fragments.MBFragment

/**
 * The screen that asks the member for a short bio; its gutter's Save ([AddMiniBioConsumer] mode 0)
 * sends the user's edits, a failure comes back to [AddMiniBioConsumer] mode 1.
 */
class AddMiniBioFragment : MBFragment() {
    override val screenTitle get() = R.string.add_mini_bio_title

    /** While a save is on its way; another Save meanwhile does nothing. */
    @JvmField
    var isSaving = false

    /** Whether Save sends the user's edits to the server; otherwise it only closes the screen. */
    var saveOnServer = false

    /** The prompt card that asked for the bio, when one did. */
    var prompt: PromptData? = null

    fun save() {
        if (!saveOnServer) return close()
        if (isSaving) return
        isSaving = true
        LoadingDialog.showDark()
        User.current().commitChanges(null, {
            isSaving = false
            LoadingDialog.close()
            close()
        }, AddMiniBioConsumer(this, 1))
    }
}
