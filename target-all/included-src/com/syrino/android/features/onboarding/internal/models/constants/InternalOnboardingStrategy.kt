package com.syrino.android.features.onboarding.internal.models.constants

/**
 * The flows of internal onboarding (a signed-in member joining another network of the app).
 */
enum class InternalOnboardingStrategy {
    INTERNAL_GATES,
    PLAN_MODIFICATION,
    MEMBERSHIP_STATUS,
    ABORT,
    COMPLETION,
}
