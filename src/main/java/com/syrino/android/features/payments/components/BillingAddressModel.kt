package com.syrino.android.features.payments.components

import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * The state of a billing address form; its fields are edit models that tell the form of each change.
 */
class BillingAddressModel : BaseComponentModel<BillingAddressModel>()
