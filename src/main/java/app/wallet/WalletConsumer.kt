/*
 * Handles the two callbacks of the wallet selection screen. A wallet pick stores the choice on the
 * fragment and enables the confirm button, and a confirm click opens the confirmation screen for
 * the stored wallet. The two branches share state only through fragment.selectedWallet, so a click
 * does nothing useful until a selection has run.
 */
package app.wallet

import com.syrino.android.app.analytics.legacy.LegacyAnalytics
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.features.web3.models.json.Wallet
import com.syrino.android.features.web3.screens.internal.InternalSelectWalletFragment
import com.syrino.android.features.web3.screens.internal.InternalWalletConfirmationFragment
import java.io.Serializable

/**
 * caseIndex 0 handles a confirm-button click and expects value to be a ButtonModel; any other index
 * handles a wallet selection and expects a Wallet. Any other value type throws ClassCastException.
 */
class WalletConsumer(@JvmField val fragment: InternalSelectWalletFragment, @JvmField val caseIndex: Int) : MNConsumer<Any?>, Serializable
{
    override fun acceptThrows(value: Any?)
    {
        when(caseIndex) {
            0 -> {
                val buttonModel: ButtonModel = value as ButtonModel
                LegacyAnalytics.sendEvent(
                    "clicked member_funnel",
                    "click",
                    "member_funnel",
                    "bundle_buy_crypto_wallet_form_internal_go_to_confirmation_screen",
                )
                // The analytics event is sent on every click, but when no wallet has been selected
                // yet nothing else happens.
                val wallet = fragment.selectedWallet
                if (wallet != null) {
                    // The confirmation screen gets the fragment's plan data, bundle data and
                    // onConfirm callback along with the chosen wallet.
                    InternalWalletConfirmationFragment.create(
                        fragment.planData,
                        fragment.bundleData,
                        wallet,
                        fragment.onConfirm,
                    ).show()
                }
            } // Click Function
            else -> {
                val wallet: Wallet = value as Wallet

                fragment.selectedWallet = wallet
                val buttonModel = fragment.confirmButton.model
                // The button is enabled first and the model is then marked dirty, so that the
                // change is picked up.
                buttonModel.markEnabled()
                buttonModel.markDirty()
            } // Selection changed
        }
    }
}
