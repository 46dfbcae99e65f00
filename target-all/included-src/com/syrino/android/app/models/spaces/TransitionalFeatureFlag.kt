package com.syrino.android.app.models.spaces

import com.syrino.android.app.models.spaces.api.Network

/**
 * Flags for features that are being rolled out; like FeatureFlag, turned on per network.
 */
enum class TransitionalFeatureFlag(val key: String)
{
    PAYMENT_MIGRATIONS_ACKNOWLEDGMENT("payment_migrations_acknowledgment"),
    GAMIFICATION_POINTS_DEVELOPMENT("gamification_points_development"),
    GAMIFICATION_STREAK_MILESTONES("gamification_streak_milestones");

    // Whether the current network has this flag turned on.
    fun isEnabled(): Boolean = Network.current().isFeatureFlagEnabled(this)
}
