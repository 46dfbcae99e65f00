/*
 * Maps one callback value to a fixed reaction picked by the index given at construction, so one
 * class can serve as many different consumers. The index is the only state, and it is read on
 * every acceptThrows call. The type the value must have depends on the index: CommandError for
 * most failure branches, button or text models for taps, InviteRequestUpdateData for host
 * approval, Boolean for sign-out and Throwable for logging. The reactions include logging, toasts,
 * error dialogs, closing the loading dialog, showing AI chat fragments and driving the BelroVo
 * navigator.
 */
package app.callbacks2

import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.app.managers.App
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.json.user.InviteRequestUpdateData
import com.syrino.android.features.ai.screens.AiChatCompletionFragment
import com.syrino.android.features.ai.screens.AiChatCompletionItemsFragment
import com.syrino.android.features.ai.screens.AiChatCompletionYesNoFragment
import com.syrino.android.features.onboarding.external.models.BelroVo
import com.syrino.android.features.onboarding.external.models.constants.BelroVoScreen
import com.syrino.android.features.onboarding.external.models.constants.BelroVoStrategy
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.ui.components.LegacyButtonModel
import com.syrino.android.ui.components.LegacyTextModel
import com.syrino.android.ui.components.NavigationButtonModel
import com.syrino.android.ui.components.subcomponent.title.ButtonGutterModel
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.utils.DialogHelper
import com.syrino.android.ui.utils.DialogUtil
import timber.log.Timber
import java.io.Serializable

class CommandResultHandler(private val caseIndex: Int) : MNConsumer<Any?>, Serializable {
    override fun acceptThrows(value: Any?) {
        // Every branch casts value first, so an argument of the wrong type throws
        // ClassCastException before any side effect, even in branches that only cast.
        when (caseIndex) {
            0 -> {
                val commandError = value as CommandError
            }
            1 -> {
                val error = value as CommandError
                Timber.d("Failed to refresh current user: %s", error.message)
            }
            // Closes the loading dialog after the warning toast, so the dialog does not stay open
            // once the command has failed.
            2 -> {
                val commandError = value as CommandError
                ToastUtil.showWarning(R.string.feedback_something_went_wrong)
                LoadingDialog.close()
            }
            // Cases 3 to 5 ignore the tapped model, and each call constructs a fresh fragment
            // instance before showing it.
            3 -> {
                val unused = value as NavigationButtonModel
                Timber.d("Starting Chat Completion...")
                AiChatCompletionFragment().show()
            }
            4 -> {
                val unused = value as NavigationButtonModel
                Timber.d("Starting Chat Completion Items...")
                AiChatCompletionItemsFragment().show()
            }
            5 -> {
                val unused = value as NavigationButtonModel
                Timber.d("Starting Chat Completion Yes/No...")
                AiChatCompletionYesNoFragment().show()
            }
            6 -> {
                // Cases 6, 8, 9 and 10 behave the same way: the CommandError goes straight to
                // DialogUtil.showError with no logging.
                val error = value as CommandError
                DialogUtil.showError(error)
            }
            7 -> {
                val unused = value as CommandError
                Timber.e("Failed to update the removal of coachmark for Flex Space.")
            }
            8 -> {
                val error = value as CommandError
                DialogUtil.showError(error)
            }
            9 -> {
                val error = value as CommandError
                DialogUtil.showError(error)
            }
            10 -> {
                val error = value as CommandError
                DialogUtil.showError(error)
            }
            11 -> {
                val unused = value as CommandError
            }
            12 -> {
                val commandError = value as CommandError
            }
            13 -> {
                val commandError = value as CommandError
            }
            14 -> {
                val commandError = value as CommandError
            }
            15 -> {
                val commandError = value as CommandError
            }
            16 -> {
                val data = value as InviteRequestUpdateData
                // The checks run in order, so data with both flags set gets the private approval
                // result, and data with neither flag set falls to the else branch.
                when {
                    data.isPrivateHostApproval -> {
                        BelroVo.showApprovalResult(
                            BelroVoStrategy.COMPLETION,
                            R.string.approval_result_private_title,
                            R.string.external_host_approval_next_step_welcome
                        )
                    }
                    data.isPaidHostApproval -> {
                        BelroVo.showApprovalResult(
                            BelroVoStrategy.COMPLETION,
                            R.string.approval_result_paid_title,
                            R.string.external_host_approval_next_step_paid
                        )
                    }
                    else -> {
                        // Having neither approval flag set is treated as fatal: the error is
                        // logged with the class name, then App.beginTerminalFailure is called.
                        val message = BelroVo::class.simpleName + " needs to provide a valid callback to respond to Pusher event for Host Approval."
                        Timber.e(message)
                        App.beginTerminalFailure()
                    }
                }
            }
            17 -> {
                // Unlike the other branches, this one accepts any Throwable and only logs it at
                // error level.
                val throwable = value as Throwable
                Timber.e(throwable)
            }
            18 -> {
                val unused = value as ButtonModel
                // The button model is not read; the only effect is popping the navigator's current
                // strategy.
                BelroVo.navigator.popCurrentStrategy()
            }
            19 -> {
                val error = value as CommandError
                // Logs the message before showing the dialog, unlike cases 6 and 8 to 10, which
                // only show it.
                Timber.e("Continue Onboarding Failed: %s", error.message)
                DialogUtil.showError(error)
            }
            20 -> {
                val unused = value as ButtonModel
                // Starts the multi-tenant launch strategy with NETWORK_SEARCH given as its screen,
                // whereas cases 24 and 26 pass a strategy only.
                BelroVo.navigator.beginStrategy(
                    BelroVoStrategy.LAUNCH_MULTI_TENANT,
                    BelroVoScreen.NETWORK_SEARCH
                )
            }
            21 -> {
                val error = value as CommandError
                // Uses DialogHelper here, whereas the other error branches call DialogUtil.
                DialogHelper.showErrorDialog(error)
            }
            22 -> {
                val success = value as Boolean
                // The Boolean is only logged, and the loading dialog closes whether sign-out
                // reported true or false.
                Timber.d("Sign Out Success: $success")
                LoadingDialog.close()
            }
            23 -> {
                val unused = value as Boolean
            }
            24 -> {
                val unused = value as LegacyTextModel
                BelroVo.navigator.beginStrategy(BelroVoStrategy.NETWORK_SIGN_UP)
            }
            25 -> {
                val error = value as CommandError
                Timber.e(error)
            }
            26 -> {
                val unused = value as LegacyTextModel
                BelroVo.navigator.beginStrategy(BelroVoStrategy.NETWORK_SIGN_IN)
            }
            27 -> {
                val unused = value as ButtonGutterModel
            }
            28 -> {
                val unused = value as LegacyButtonModel
            }
            else -> {
                // Any index not matched above, such as 29 or -1, lands here and expects a
                // NavigationButtonModel.
                val unused = value as NavigationButtonModel
            }
        }
    }
}
