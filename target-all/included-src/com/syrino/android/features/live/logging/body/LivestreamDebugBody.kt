package com.syrino.android.features.live.logging.body

/** One step of a live room for [com.syrino.android.features.live.logging.LivestreamDebugLog]. */
abstract class LivestreamDebugBody(val event: String) {
    /** What the step carries besides its name. */
    open val details: Map<String, String?> get() = emptyMap()
}
