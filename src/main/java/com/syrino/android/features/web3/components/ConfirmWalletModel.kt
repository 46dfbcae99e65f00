package com.syrino.android.features.web3.components

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.data.json.finance.BundleData
import com.syrino.android.data.json.finance.PlanData
import com.syrino.android.features.web3.models.json.Wallet
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** Confirming that [bundle]'s [plan] is bought from [wallet]. */
class ConfirmWalletModel(
    val bundle: BundleData = BundleData(),
    val plan: PlanData = PlanData(),
    val wallet: Wallet = Wallet(),
) : BaseComponentModel<ConfirmWalletModel>() {

    /** Told about a tap on confirm, with what to run once the purchase is done. */
    var onConfirmClickHandler: MNConsumer<MNAction>? = null
}
