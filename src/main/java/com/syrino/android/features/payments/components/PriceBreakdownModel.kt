package com.syrino.android.features.payments.components

import com.syrino.android.data.json.finance.BundleData
import com.syrino.android.data.json.finance.PlanData
import com.syrino.android.data.json.finance.TaxData
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * What a plan costs on its about screen: the plan chosen and the tax on it once calculated.
 */
class PriceBreakdownModel(var planData: PlanData) : BaseComponentModel<PriceBreakdownModel>()
{
    var taxData: TaxData? = null

    /** The bundle whose plan is priced. */
    var bundleData = BundleData()
}
