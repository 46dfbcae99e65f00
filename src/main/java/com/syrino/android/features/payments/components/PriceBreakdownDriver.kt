package com.syrino.android.features.payments.components

/**
 * Drives a [composite]: while the tax is being calculated the breakdown is busy (plans can't be
 * switched).
 */
class PriceBreakdownDriver(val composite: PriceBreakdownComposite)
{
    /** The plan and bundle being priced. */
    val payload: PriceBreakdownModel get() = composite.getModel()

    var isCalculatingTax = false
        private set

    fun setIsTaxBeingCalculated(calculating: Boolean)
    {
        isCalculatingTax = calculating
        composite.getModel().markBusy(calculating)
    }
}
