package com.syrino.android.app.analytics

import java.io.Serializable

/**
 * Where an action started (screen and space), handed to screens so that the events they log say so.
 */
data class AnalyticsContext(
    val screenName: String? = null,
    val spaceId: Long? = null,
) : Serializable
