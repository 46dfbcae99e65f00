/*
 * Handles a callback value through a flat table keyed by caseIndex, where each index either casts
 * value to the one type it expects (CommandError, Throwable, Network, Boolean, AppSessionResult or
 * OwnableSpace) or ignores it. Most indices only log, toast or show an error dialog, while a few
 * start flows such as purchases or onboarding strategies. Index 20 builds further CallbackConsumer
 * instances for indices 21 and 22, chaining a network switch to the handlers of its outcome.
 * Indices 15 and 23 to 25 do nothing, and any index above 28 opens the user level screen for the
 * current network.
 */
package app.callbacks.dispatch

import com.syrino.android.R
import app.dispatch5.IndexedAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.App
import com.syrino.android.app.managers.AppConfig
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.managers.AppSessionResult
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.CommandError
import com.syrino.android.features.invite.screens.UserLevelFragment
import com.syrino.android.features.onboarding.external.models.BelroVo
import com.syrino.android.features.onboarding.external.models.constants.BelroVoStrategy
import com.syrino.android.features.payments.PaymentController
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.utils.DialogHelper
import com.syrino.android.ui.utils.DialogUtil
import handlers.ThrowableAction
import java.io.Serializable
import timber.log.Timber

/**
 * caseIndex is the only state, so two instances with the same index behave identically.
 */
class CallbackConsumer(val caseIndex: Int) : MNConsumer<Any?>, Serializable {

    override fun acceptThrows(value: Any?) {
        when (caseIndex) {
            // The value is ignored, and purchases start with IndexedAction 19.
            0 -> PaymentController.launchPurchases(IndexedAction(19))
            // Indices 1 and 2 differ only in their log text; both require a CommandError and show
            // it as a toast.
            1 -> {
                val error = value as CommandError
                Timber.e("Could not open post for gift: %s", error.message)
                ToastUtil.showError(error)
            }
            2 -> {
                val error = value as CommandError
                Timber.e("Could not open post for comment: %s", error.message)
                ToastUtil.showError(error)
            }
            // Indices 3/4, 10/11 and 12/13 are identical success/failure log pairs: the success
            // side ignores value, and the failure side casts it to CommandError.
            3 -> Timber.d("Send Event Log Success")
            4 -> Timber.e("Send Event Log Failed: ${(value as CommandError).message}")
            5 -> {
                val error = value as CommandError
                Timber.e("Could not save new avatar: ${error.message}")
                // The loading dialog is closed before the error dialog opens, and that dialog
                // carries IndexedAction 21.
                LoadingDialog.close()
                DialogHelper.showErrorDialog(error.message, IndexedAction(21))
            }
            6 -> Timber.d("Failed to fetch cheers, whoops.")
            7 -> Timber.e("Send Card Impressions Failed: ${(value as CommandError).message}")
            8 -> Timber.e("Send Advertisement Click Failed: ${(value as CommandError).message}")
            9 -> Timber.e("Send Card Impressions Failed: ${(value as CommandError).message}")
            10 -> Timber.d("Send Event Log Success")
            11 -> Timber.e("Send Event Log Failed: ${(value as CommandError).message}")
            12 -> Timber.d("Send Event Log Success")
            13 -> Timber.e("Send Event Log Failed: ${(value as CommandError).message}")
            14 -> DialogUtil.showError(value as CommandError)
            15 -> {}
            16 -> BelroVo.navigator.beginStrategy(BelroVoStrategy.ACCOUNT_MANAGEMENT)
            17 -> {
                val error = value as Throwable
                // The error is logged on the calling thread, then passed to ThrowableAction 27 on
                // the UI thread.
                Timber.e(error)
                AppUtil.runOnUiThread(ThrowableAction(error, 27))
            }
            18 -> (value as OwnableSpace).feedFeature.checkFeedForNewActivity()
            19 -> BelroVo.navigator.beginStrategy(BelroVoStrategy.REQUEST_NETWORKS)
            20 -> {
                // There are three outcomes. The current network relaunches the app core, and a
                // network with a saved config is switched to, with the result reported to index
                // 21. Any other network shows a dark loading dialog and becomes the intermediate
                // network, with the result reported to index 22. Both calls use the current
                // fragment, or the subscription handler when none is current.
                val network = value as Network
                // Reuse a saved session for the network if there is one, otherwise start onboarding for it
                if (network.isCurrent) {
                    Timber.d("Switching back to Current Network...")
                    App.launchAppCore(false)
                } else if (AppConfig.hasSavedNetwork(network.id)) {
                    App.switchToNetwork(
                        FragmentNavigator.currentFragment ?: FragmentNavigator.subscriptionHandler,
                        network.id,
                        CallbackConsumer(21)
                    )
                } else {
                    Timber.d("Starting Onboarding for %s", network.name)
                    LoadingDialog.showDark()
                    AppSession.setIntermediateNetwork(
                        FragmentNavigator.currentFragment ?: FragmentNavigator.subscriptionHandler,
                        network.id,
                        CallbackConsumer(22)
                    )
                }
            }
            // The value must be a Boolean: false shows the switch-failed error, and true does
            // nothing.
            21 -> if (!(value as Boolean)) {
                DialogUtil.showError(R.string.network_switch_failed)
            }
            22 -> {
                val result = value as AppSessionResult
                // Closes the dark loading dialog opened by index 20, then either advances the
                // current onboarding strategy or shows the original error.
                LoadingDialog.close()
                if (result.isSuccess) {
                    BelroVo.navigator.currentStrategy.goForward()
                } else {
                    DialogUtil.showError(result.originalError)
                }
            }
            23 -> {}
            24 -> {}
            25 -> {}
            26 -> ToastUtil.showError(value as CommandError)
            27 -> {
                val error = value as Throwable
                // The toast shows generic unexpected-error text, and the throwable itself only
                // goes to the log.
                ToastUtil.showError(MNString.fromStringRes(R.string.unexpected_error))
                Timber.e(error)
            }
            28 -> ToastUtil.showError(value as CommandError)
            else -> UserLevelFragment.create(Network.current().id).show()
        }
    }
}
