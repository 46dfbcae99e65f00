package com.syrino.android.features.live.components

import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** The loading state shown over a live room while it connects; gone once the room is ready. */
class LiveBroadcastLoadingModel : BaseComponentModel<LiveBroadcastLoadingModel>()
