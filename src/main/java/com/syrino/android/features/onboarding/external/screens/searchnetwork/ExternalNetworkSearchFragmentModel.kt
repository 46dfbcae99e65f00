package com.syrino.android.features.onboarding.external.screens.searchnetwork

import com.syrino.android.features.onboarding.external.models.BaseBelroVoComponentFragmentModel
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.ui.components.recycler.RecyclerModel

/** Searching for a network to join: the results of the current search and the list showing them. */
class ExternalNetworkSearchFragmentModel(handler: SubscriptionHandler) : BaseBelroVoComponentFragmentModel(handler) {
    val searchResults = ExternalNetworksLoader()
    val resultsListModel = RecyclerModel()
}
