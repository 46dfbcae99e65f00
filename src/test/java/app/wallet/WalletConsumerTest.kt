/*
 * Drives WalletConsumer on a shown wallet selection fragment. Mode 1 takes a chosen Wallet, stores
 * it and enables the confirm button. Mode 0 takes the button model and, once a wallet is stored,
 * navigates to the confirmation screen for that wallet.
 */
package app.wallet

import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.features.web3.models.json.Wallet
import com.syrino.android.features.web3.screens.internal.InternalSelectWalletFragment
import com.syrino.android.features.web3.screens.internal.InternalWalletConfirmationFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class WalletConsumerTest : OnMainActivity() {
    /**
     * Lazy, so each test creates and shows its own fragment on first use.
     */
    private val fragment by lazy { InternalSelectWalletFragment().also { it.show() } }

    @Test
    fun choosingAWalletKeepsItAndEnablesTheButton() {
        val wallet = Wallet(3, "0xabc")
        assertFalse(fragment.confirmButton.model.isEnabled)
        // Mode 1 takes the Wallet as its argument.
        WalletConsumer(fragment, 1).accept(wallet)

        assertSame(wallet, fragment.selectedWallet)
        assertTrue(fragment.confirmButton.model.isEnabled)
    }

    @Test
    fun confirmingOpensTheConfirmationOfTheChosenWalletOnly() {
        WalletConsumer(fragment, 0).accept(ButtonModel())
        // With no wallet chosen, the navigator stays on the selection fragment.
        assertSame(fragment, FragmentNavigator.currentFragment)

        fragment.selectedWallet = Wallet(3, "0xabc")
        WalletConsumer(fragment, 0).accept(ButtonModel())
        // The confirmation screen receives the stored wallet, as its address shows.
        assertEquals("0xabc", (FragmentNavigator.currentFragment as InternalWalletConfirmationFragment).wallet.address)
    }
}
