package com.syrino.android.features.payments.components

import com.syrino.android.R
import com.syrino.android.data.json.finance.BundleData
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** A bundle's card (discovery, plans): its [BundleCardModel]. */
class BundleCardComponent(model: BundleCardModel = BundleCardModel()) : BaseComponent<BundleCardComponent, BundleCardModel>(model) {
    override val layoutResource: Int get() = R.layout.component_bundle_card
}

class BundleCardModel : BaseComponentModel<BundleCardModel>() {
    var bundle = BundleData()

    fun populateFromBundle(bundle: BundleData) {
        this.bundle = bundle
    }

    /** Shows the card again (its bundle changed when [changed]). */
    fun markDirty(changed: Boolean) = markDirty()
}
