package com.syrino.android.features.onboarding.external.screens

import com.syrino.android.data.models.SelectableCategory
import com.syrino.android.features.onboarding.external.models.BaseBelroVoComponentFragmentModel
import com.syrino.android.presenters.utils.SubscriptionHandler

/** The categories a network being created can be listed under, as the visitor chooses them. */
class ExternalNetworkCategoryFragmentModel(handler: SubscriptionHandler) : BaseBelroVoComponentFragmentModel(handler) {
    val categories = ArrayList<SelectableCategory>()
}
