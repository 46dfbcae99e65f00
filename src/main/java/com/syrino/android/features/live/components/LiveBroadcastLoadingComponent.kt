package com.syrino.android.features.live.components

import com.syrino.android.R
import com.syrino.android.ui.components.todo.base.BaseComponent

/** Shows a [LiveBroadcastLoadingModel] over the live room while it connects. */
class LiveBroadcastLoadingComponent(model: LiveBroadcastLoadingModel) :
    BaseComponent<LiveBroadcastLoadingComponent, LiveBroadcastLoadingModel>(model) {
    override val layoutResource get() = R.layout.component_live_broadcast_loading
}
