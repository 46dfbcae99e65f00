package com.syrino.android.features.onboarding.internal.models.constants

/** How an internal onboarding flow ended, as reported to whoever launched it. */
enum class InternalOnboardingResultStatus {
    COMPLETED,
    PLAN_PURCHASED,
    CANCELED,
    DISMISSED,
    ERROR,
}
