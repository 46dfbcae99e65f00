/*
 * A composite component over a ConfirmWalletModel, with an empty model by default.
 */
package com.syrino.android.features.web3.components

import com.syrino.android.ui.components.todo.base.BaseCompositeComponent

/** Shows a [ConfirmWalletModel]. */
class ConfirmWalletComposite(model: ConfirmWalletModel = ConfirmWalletModel()) :
    BaseCompositeComponent<ConfirmWalletComposite, ConfirmWalletModel>(model) {
    /**
     * Binds nothing from the model to the view.
     */
    override fun onPopulateView() {}
}
