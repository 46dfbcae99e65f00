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

    /** Hears the plan chosen after each switch. */
    var planChangedListener: com.syrino.android.app.callbacks.MNConsumer<com.syrino.android.data.json.finance.PlanData>? = null

    /**
     * A tax once calculated (for a tax id) is calculated again for the plan now chosen: true while it is, and
     * the breakdown is redrawn when its answer comes.
     */
    fun fetchTaxIfNeeded(): Boolean
    {
        val taxId = payload.taxData?.taxId?.takeIf { it.isNotBlank() } ?: return false
        setIsTaxBeingCalculated(true)
        com.syrino.android.app.network.NetworkPresenter.request<com.syrino.android.data.json.finance.TaxData>(null, "GET",
            "plans/${payload.planData.id}/tax?tax_id=$taxId", null, com.syrino.android.data.json.finance.TaxData::class.java,
            onSuccess = { app.deeplink.SwitchingConsumer(this, null, 3).accept(it) },
            onError = com.syrino.android.app.callbacks.MNConsumer { setIsTaxBeingCalculated(false) })
        return true
    }

    /** Redraws the breakdown for the plan chosen. */
    @Suppress("UNUSED_PARAMETER")
    fun updateBreakdown(animate: Boolean) = payload.markDirty()

    fun setIsTaxBeingCalculated(calculating: Boolean)
    {
        isCalculatingTax = calculating
        composite.getModel().markBusy(calculating)
    }
}
