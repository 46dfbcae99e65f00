/*
 * Runs one of several follow-up actions after a settings operation, selected by caseId. The
 * meaning of consumePayload depends on the case: it gates a toast in case 0, gates closing the
 * loading dialog in case 2, and picks the on or off message in case 1. For any other id, it is
 * passed to getDraftPostKey to pick which stored draft key is removed.
 */
package app.callbacks.dispatch

import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.models.configs.SharedPrefsConfig
import com.syrino.android.models.utils.SharedPrefUtil
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.ui.dialogs.LoadingDialog
import timber.log.Timber
import java.io.Serializable

class SettingsSaveAction(
    private val consumePayload: Boolean,
    private val caseId: Int
) : MNAction, Serializable {

    override fun runThrows() {
        when (caseId) {
            0 -> {
                if (consumePayload) {
                    ToastUtil.showDefault(R.string.notification_settings_saved)
                }
                Timber.d("Successfully updates user notification settings.")
            }
            2 -> {
                Timber.d("Successfully committed user changes to the server.")
                if (consumePayload) {
                    LoadingDialog.close()
                }
            }
            1 -> {
                // For example, consumePayload true gives setting_turned_on; either way, the toast
                // is shown and then the current screen is popped.
                val stringId = if (consumePayload) {
                    R.string.setting_turned_on
                } else {
                    R.string.setting_turned_off
                }

                ToastUtil.showDefault(stringId)
                FragmentNavigator.handleBackPressed()
            }

            else -> SharedPrefUtil.removeValue(SharedPrefsConfig.getDraftPostKey(consumePayload))
        }

    }
}
