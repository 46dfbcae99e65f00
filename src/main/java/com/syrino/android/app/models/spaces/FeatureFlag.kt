package com.syrino.android.app.models.spaces

/**
 * Features that a network turns on or off; the server lists the keys of those turned on.
 */
enum class FeatureFlag(val key: String)
{
    AMBASSADOR("ambassador"),
    PRIVATE_CHAT("private_chat"),
    INDIVIDUAL_PRIVATE_CHAT_CONTROL("individual_private_chat_control"),
    CUSTOM_LANDING_LOCATIONS("custom_landing_locations"),
    STRICT_PRIVACY("strict_privacy"),
}
