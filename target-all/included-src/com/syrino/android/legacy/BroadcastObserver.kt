package com.syrino.android.legacy

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.ui.fragments.MBFragment

/**
 * A fragment's interest in one named broadcast, and what it does with the bundle.
 */
class BroadcastObserver(
    val broadcastName: String,
    val fragment: MBFragment,
    val handler: MNConsumer<android.os.Bundle>,
)
