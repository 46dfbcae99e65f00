package com.syrino.android.features.payments.components

import com.syrino.android.data.json.finance.TaxData

/**
 * The price breakdown of a plan about screen, over its [PriceBreakdownModel].
 */
class PriceBreakdownComposite(private val model: PriceBreakdownModel)
{
    fun getModel(): PriceBreakdownModel = model

    fun setTaxData(data: TaxData)
    {
        model.taxData = data
        model.markDirty()
    }
}
