package com.syrino.android.features.onboarding.external.screens.searchnetwork

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.data.json.space.NetworkData
import com.syrino.android.ui.components.todo.base.BaseCompositeComponent

/** A row of the network search; a tap hands its network to [resultConsumer]. */
class ExternalSearchNetworkResultComponent(model: ExternalSearchNetworkResultModel, val resultConsumer: MNConsumer<NetworkData>) :
    BaseCompositeComponent<ExternalSearchNetworkResultComponent, ExternalSearchNetworkResultModel>(model) {
    override fun onPopulateView() {}
}
