package intercom

import com.syrino.android.ui.dialogs.LoadingDialog
import io.intercom.android.sdk.IntercomError
import io.intercom.android.sdk.IntercomStatusCallback
import timber.log.Timber

/**
 * Hears how registering the member with the support messenger went; [index] picks the follow-up.
 * Index 13 follows a registration started under the loading dialog: a failure closes the dialog.
 */
class RegisterCallback(val index: Int) : IntercomStatusCallback {
    override fun onSuccess() {
        Timber.d("Support messenger registration succeeded")
    }

    override fun onFailure(error: IntercomError) {
        Timber.e("Support messenger registration failed: %s", error.errorMessage)
        when (index) {
            13 -> LoadingDialog.close()
        }
    }
}
