package com.syrino.android.features.payments.components

import android.content.Context
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.presenters.utils.SubscriptionHandler

/**
 * A billing address form over its [model]; requests made for it are on its behalf.
 */
class BillingAddressComposite(val model: BillingAddressModel) : SubscriptionHandler
{
    override val viewContext: Context? get() = null

    /** A field's text changed: the form is shown again from the model. */
    fun onFieldChanged() = model.markDirty()

    private val formController = FormController()

    fun formController() = formController

    /** The form was submitted (the keyboard's done key on its last field): [onSubmit] runs. */
    class FormController {
        var onSubmit: MNAction? = null

        fun signalFormSubmit() = MNCallback.safeInvoke(onSubmit)
    }
}
