package com.syrino.android.features.onboarding.external.models.constants

/**
 * A screen that a strategy can be started at; [NONE] starts it at its first screen.
 */
enum class BelroVoScreen {
    NONE,
    NETWORK_CATEGORY,
    NETWORK_SEARCH,
    PLAN_SELECTION,
    PAYMENT_CONFIRMATION,
    WALLET_CONFIRMATION,
}
