package com.syrino.android.features.payments.components

import android.content.Context
import com.syrino.android.presenters.utils.SubscriptionHandler

/**
 * A billing address form over its [model]; requests made for it are on its behalf.
 */
class BillingAddressComposite(val model: BillingAddressModel) : SubscriptionHandler
{
    override val viewContext: Context? get() = null

    /** A field's text changed: the form is shown again from the model. */
    fun onFieldChanged() = model.markDirty()
}
