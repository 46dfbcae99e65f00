package com.syrino.android.features.web3.connection.walletconnect.session

/** Where the wallet connection's session parts (its dispatchers, its JSON reader) come from; their providers are app.ui.onboarding.StartupTaskLambda 14 and 15. */
class WalletConnectModule {
    companion object
}
