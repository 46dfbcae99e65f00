package com.syrino.android.features.web3.screens

import com.syrino.android.ui.fragments.MBFragment

/** The member's crypto wallets, where one can be unlinked. An empty screen. */
class WalletManagementFragment : MBFragment()
